/*
 * Shows the outcome of checking one QR code. onCreateView copies the code from the "qr-code"
 * argument into ScanViewModel, whose onStart validates it, and later codes from onQrCodeReceived
 * are validated the same way. Two observers switch panels: scanResult shows the result and hides
 * the error, errorMessage does the reverse and hides the info text. The lifecycle hooks and both
 * observers keep the activity's app bar collapsed.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.AppBarLayout
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanFragment : BaseFragment<ScanViewModel, FragmentScanForCheckBinding>(), LoadContract,
    TitledScreen {
    override val fragmentRef: BaseFragment<*, *> = this

    override val layoutId: Int = 2131492953

    override val mViewModel: ScanViewModel by viewModel()

    override val navigator: Navigator by inject()

    override val fragmentTag: String = "ScanForCheckFragment"

    override var activityBackground: Int = 2131230820

    /**
     * Needs a host AppCompatActivity: a detached fragment (null activity) throws
     * NullPointerException, and another activity type fails the cast with ClassCastException;
     * every method below that reaches the activity repeats this check.
     */
    override fun onViewCreated(view: View, image: ScanViewModel, bundle: Bundle?) {
        (mBinding as FragmentScanForCheckBinding).setListener(this)
        val mainActivity: AppCompatActivity? = activity as AppCompatActivity?
        if (mainActivity == null) {
            throw NullPointerException("null cannot be cast to non-null type androidx.appcompat.app.AppCompatActivity")
        }
        mainActivity.supportActionBar?.hide()
        (mBinding as FragmentScanForCheckBinding).errorLayout.icon
            .setImageResource(2131230906)
    }


    override val titleRes: Int = 2131820880

    override fun onCreateView(p0: LayoutInflater, p1: ViewGroup?, p2: Bundle?): View {
        // The "qr-code" argument, as ScanFlowCallback stores it, must be present before the view
        // is created; without arguments or that key, code!! throws NullPointerException.
        val code: String? = arguments?.getString("qr-code")
        // Set here so that the view model's onStart validates this code rather than the empty
        // default.
        mViewModel.qrCode = code!!

        return super.onCreateView(p0, p1, p2)
    }

    override fun setUpObservers() {
        // Fires on each successful response that carried data, by which time its code and message
        // are already stored on the view model.
        mViewModel.scanResult.observe(viewLifecycleOwner) {
            val mainActivity: AppCompatActivity? = activity as AppCompatActivity?
            if (mainActivity == null) {
                throw NullPointerException("null cannot be cast to non-null type androidx.appcompat.app.AppCompatActivity")
            }
            // Collapses the app bar with animation; if no view has that id, the result is null and
            // the call is skipped.
            mainActivity.findViewById<AppBarLayout>(R.id.app_bar_layout)
                ?.setExpanded(false, true)

            (mBinding as FragmentScanForCheckBinding).resultLayout.root.visibility = View.VISIBLE
            (mBinding as FragmentScanForCheckBinding).errorLayout.container.visibility = View.GONE
            (mBinding as FragmentScanForCheckBinding).resultLayout.groupMiddle.visibility = View.VISIBLE
            (mBinding as FragmentScanForCheckBinding).setScanResult(it)
        }

        // Set only for CFCInvalidAccessRequestException failures, so other errors leave the panels
        // as they were.
        mViewModel.errorMessage.observe(viewLifecycleOwner) {
            val mainActivity: AppCompatActivity? = activity as AppCompatActivity?
            if (mainActivity == null) {
                throw NullPointerException("null cannot be cast to non-null type androidx.appcompat.app.AppCompatActivity")
            }
            mainActivity.findViewById<AppBarLayout>(R.id.app_bar_layout)
                ?.setExpanded(false, true)

            (mBinding as FragmentScanForCheckBinding).errorLayout.message.text= it
            (mBinding as FragmentScanForCheckBinding).infoText.visibility = View.GONE
            (mBinding as FragmentScanForCheckBinding).errorLayout.container.visibility = View.VISIBLE
            (mBinding as FragmentScanForCheckBinding).resultLayout.root.visibility = View.GONE
        }
    }

    /**
     * Collapsed on both start and stop, before the superclass hook runs.
     */
    override fun onStart() {
        val mainActivity: AppCompatActivity? = activity as AppCompatActivity?
        if (mainActivity == null) {
            throw NullPointerException("null cannot be cast to non-null type androidx.appcompat.app.AppCompatActivity")
        }
        mainActivity.findViewById<AppBarLayout>(R.id.app_bar_layout)
            ?.setExpanded(false, true)

        super.onStart()
    }

    override fun onStop() {
        val mainActivity: AppCompatActivity? = activity as AppCompatActivity?
        if (mainActivity == null) {
            throw NullPointerException("null cannot be cast to non-null type androidx.appcompat.app.AppCompatActivity")
        }
        mainActivity.findViewById<AppBarLayout>(R.id.app_bar_layout)
            ?.setExpanded(false, true)

        super.onStop()
    }

    /**
     * Each code starts another request, and responses reach the same observers, so the panels show
     * whichever response arrives last.
     */
    override fun onQrCodeReceived(p0: String) {
        mViewModel.validate(p0)
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun updateTitle() {
        setActivityTitle(fragmentRef.requireActivity(), titleRes)
    }

}
