/*
 * Shows the community directory as a list, resolving its Navigator from Koin and its
 * DirectoryViewModel lazily on first access. setUpObservers merges the view model's directories
 * with the activity-wide search filter into one MediatorLiveData. Whenever either source changes,
 * the list is mapped again and the result replaces the adapter's items. onViewCreated installs the
 * adapter and wires the refresh and filter buttons.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MediatorLiveData
import com.dalvifen.festivalcommunity.features.community_directory.ui.directory.DirectoryAdapter
import com.dalvifen.festivalcommunity.features.main.MainActivity
import com.dalvifen.festivalcommunity.navigation.Navigator
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DirectoryFragment : BaseFragment<BaseViewModel, FragmentCommunityDirectoryBinding>() {
    override val layoutId: Int
        get() = 2131492930

    override val fragmentTag: String = "community-directory"

    private val serviceDescriptor: Navigator by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Navigator>(Navigator::class, null, null)
    }

    override val navigator: Navigator
        get() = serviceDescriptor

    internal val viewModel: DirectoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(DirectoryViewModel::class, null, null)
    }

    override val mViewModel: BaseViewModel
        get() = viewModel

    override fun setUpObservers() {
        val entries = MediatorLiveData<List<DirectoryEntry>>()
        // Each directories value passes through DirectoryMapper before it reaches the adapter.
        // The filter the filter screen applied (CommunityDirectoryFragment) narrows the list down.
        val filter = (requireActivity() as MainActivity).mainViewModel.searchFilter
        // One mapper instance serves both sources, so a filter change and a data change produce
        // results the same way.
        val mapped = MapSourceObserver(entries, DirectoryMapper(viewModel, filter))
        entries.addSource(viewModel.directories, mapped)
        // A filter change re-runs the mapper on the current directories; if none have loaded yet,
        // nothing is emitted.
        entries.addSource(filter) { viewModel.directories.value?.let(mapped::onChanged) }
        entries.observe(viewLifecycleOwner) {
            // The cast expects setUpRecyclerView to have installed a DirectoryAdapter before data
            // arrives; a null or different adapter would throw here.
            val adapter = mBinding.recyclerView.adapter as DirectoryAdapter
            // The items are copied into a fresh ArrayList, and the whole list is redrawn rather
            // than diffed.
            adapter.items = ArrayList(it)
            adapter.notifyDataSetChanged()
        }

        (viewModel.directories).observeChanges(this) { viewModel.onTypesChanged(it) }
    }

    override fun onViewCreated(view: View, viewModel: BaseViewModel, savedInstanceState: Bundle?) {
        // The parameter is only type-checked; a different view model type throws
        // ClassCastException, and the code below uses the lazily built property instead.
        viewModel as DirectoryViewModel

        AppLogger.logInfo("Directory")

        val adapter = DirectoryAdapter(this.viewModel)
        setUpRecyclerView(adapter, null, mBinding.recyclerView)
        mBinding.button.setOnClickListener { this.viewModel.refreshTrigger.update(true) }
        view.findViewById<View>(com.dalvifen.festivalcommunity.R.id.filter_button)!!.setOnClickListener { navigator.navigateToDirectoryFilter(true) }
    }
}
