package o

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvifen.festivalcommunity.features.main.MainActivity
import com.dalvifen.festivalcommunity.features.visit_checker.ui.visit_checker.VisitCheckerListAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Checks visits by QR code. The host activity must be both MainTitle and MainActivity, or the
 * casts throw.
 */
class VisitCheckerFragment :
    BaseFragment2<ScanFlow, VisitCheckerBinding>(),
    ScanCallbacks {
    private val flowHolder by viewModel<ScanFlow>()

    override val fragmentTag: String = "VisitCheckerFragment"
    override var activityBackground: Int = R.drawable.splash_background
    override val navigator: AppNavigator by inject()
    override var collapsedImage: Int = R.drawable.laptop
    private lateinit var adapter: VisitCheckerListAdapter

    /**
     * Clears the toolbar title until the first result arrives.
     */
    override fun onViewCreated(
        view: View,
        viewModel: ScanFlow,
        savedInstanceState: Bundle?,
    ) {
        (requireActivity() as MainTitle).bindToolbar("")
        (requireActivity() as MainTitle).hideBottomNav()
        (activity as MainActivity).run {
            toolbarHelper.setBarVisible(true)
        }
        // Unlike the access screen, the binding's contract here is the view model itself.
        mBinding.run { loadContract = flowHolder }

        adapter = VisitCheckerListAdapter(flowHolder)
        val layout = GridLayoutManager(requireContext())
        setupRecycler(adapter, layout, mBinding.recyclerView)
    }

    override fun getMViewModel() = flowHolder

    override fun setUpObservers() {
        // Each result string replaces the toolbar title.
        flowHolder.resultLiveData.observe(viewLifecycleOwner) {
            (requireActivity() as MainTitle).bindToolbar(it)
        }
        // Each status is shown as a message on the activity.
        flowHolder.statusLiveData.observe(viewLifecycleOwner) {
            showMessage(requireActivity(), it)
        }
    }

    override val layoutId: Int get() = R.layout.visit_checker_fragment

    override fun onQrCodeScanned(code: String) {
        flowHolder.onSubmit(code)
    }
}
