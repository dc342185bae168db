/*
 * Lets the user pick an action from a two-column grid, then scans a QR code and submits it.
 * ScanFlow drives the flow: it is the layout's loadContract and the adapter's handler. A picked
 * action arrives on messageRes, which sets the title and launches the ZXing scanner. The scanned
 * contents return through onScanResult to onSubmit, and statusLiveData is shown as a message.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvifen.festivalcommunity.features.main.QRScan
import com.dalvifen.festivalcommunity.navigation.Navigator
import com.google.zxing.integration.android.IntentIntegrator
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.features.visit_checker.ui.visit_checker.VisitCheckerListAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VisitCheckerFragment :
    BaseFragment<ScanFlow, FragmentVisitCheckerBinding>(),
    ScanCallbacks, QRScan {
    private val flowHolder by viewModel<ScanFlow>()

    override val fragmentTag: String = "VisitCheckerFragment"
    override var activityBackground: Int = R.drawable.splash_background
    override val navigator: Navigator by inject()
    override var collapsedImage: Int = R.drawable.laptop
    private lateinit var adapter: VisitCheckerListAdapter

    override fun onViewCreated(
        view: View,
        viewModel: ScanFlow,
        savedInstanceState: Bundle?,
    ) {
        // The title starts empty, and the resultLiveData observer fills it once an action is
        // picked.
        requireActivity().title = ""
        (activity as AppCompatActivity).run {
            supportActionBar?.show()
        }
        // Unlike ScanForAccessFragment, this layout talks to the view model directly and not to
        // the fragment.
        mBinding.run { loadContract = flowHolder }

        adapter = VisitCheckerListAdapter(flowHolder)
        val layout = GridLayoutManager(requireContext(), 2)
        setUpRecyclerView(adapter, layout, mBinding.recyclerView)
    }

    override val mViewModel: ScanFlow get() = flowHolder

    override fun setUpObservers() {
        flowHolder.resultLiveData.observe(viewLifecycleOwner) {
            requireActivity().title = it
        }
        // A picked action titles the screen and starts the QR scanner; MainActivity hands its result to onScanResult.
        flowHolder.messageRes.observe(viewLifecycleOwner) {
            // Setting this value fires the observer above, so the title changes before the scanner
            // opens.
            flowHolder.resultLiveData.value = getString(it)
            IntentIntegrator(requireActivity()).initiateScan()
        }
        flowHolder.statusLiveData.observe(viewLifecycleOwner) {
            showMessage(requireActivity(), it)
        }
    }

    override val layoutId: Int get() = R.layout.fragment_visit_checker

    override fun onQrCodeScanned(code: String) {
        flowHolder.onSubmit(code)
    }

    /**
     * Both scan entry points end in onSubmit.
     */
    override fun onScanResult(contents: String) = onQrCodeScanned(contents)
}
