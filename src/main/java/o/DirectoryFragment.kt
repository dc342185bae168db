package o

import android.os.Bundle
import android.view.View
import com.dalvifen.festivalcommunity.features.community_directory.ui.directory.DirectoryAdapter
import com.dalvifen.festivalcommunity.features.main.MainActivity

class DirectoryFragment : BaseFragment<DirectoryBinding, DirectoryViewModel>() {
    override val layoutId: Int
        get() = 2131492930

    override val fragmentTag: String = "community-directory"

    /**
     * NONE skips locking, so the first access must not race across threads.
     */
    private val serviceDescriptor: ServiceDescriptor by lazy(LazyThreadSafetyMode.NONE) {
        getKoinInstance(this)._scopeRegistry.rootScope.get(ServiceDescriptor::class, null, null)
    }

    override val navigator: ServiceDescriptor
        get() = serviceDescriptor

    internal val viewModel: DirectoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, DirectoryViewModel::class, null, null)
    }

    override val mViewModel: BaseViewModel
        get() = viewModel

    override fun setUpObservers() {
        val entries = MediatorData<List<DirectoryEntry>>()
        // Each directories value passes through DirectoryMapper before it reaches the adapter.
        entries.addSource(viewModel.directories, MapSourceObserver(entries, DirectoryMapper(viewModel)))
        entries.observe(viewLifecycleOwner) {
            // This cast throws unless a DirectoryAdapter is already set on recyclerView when data
            // arrives.
            val adapter = mBinding.recyclerView.adapter as DirectoryAdapter
            // Copying into a new list means later changes to the source list do not alter the
            // adapter's items.
            adapter.items = ArrayList(it)
            adapter.notifyDataSetChanged()
        }

        (viewModel.directories).onTypeEvent(this) { viewModel.onTypesChanged(it) }
    }

    override fun onViewCreated(view: View, viewModel: BaseViewModel, savedInstanceState: Bundle?) {
        // Fails fast if the base class passes a different view model type.
        viewModel as DirectoryViewModel

        (activity as MainActivity).screenLogger.logScreen(false, "Directory")

        val adapter = DirectoryAdapter(this.viewModel)
        setUpList(adapter, null, mBinding.recyclerView)
        mBinding.button.setOnClickListener { this.viewModel.refreshTrigger.post(true) }
    }
}
