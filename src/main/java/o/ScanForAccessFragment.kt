/*
 * Shows the result of checking a scanned access code. The "qr-code" argument is stored on
 * SessionViewModel before the base class builds the view. Codes reported through onQrCodeScanned
 * go to validate, and the view model answers on scanResult or errorMessage, whose observers swap
 * the icon, text and card. The app bar is collapsed on start and again on stop.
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

class ScanForAccessFragment :
    BaseFragment<SessionViewModel, FragmentScanForAccessBinding>(),
    LoadContract,
    ScanCallbacks {
    override val fragment: BaseFragment<*, *> = this
    /**
     * Koin supplies this view model, and mViewModel returns the same instance, so the base class
     * and the observers share its state.
     */
    private val sessionHolder by viewModel<SessionViewModel>()

    override val fragmentTag: String = "ScanForAccessFragment"
    override var activityBackground: Int = R.drawable.splash_background
    override val navigator: Navigator by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val qrCode = arguments?.getString("qr-code")
        // The host must be an AppCompatActivity, or this cast throws.
        with(activity as AppCompatActivity) {
            supportActionBar?.hide()
            // The !! makes the "qr-code" argument mandatory: without it this throws before any
            // view exists.
            sessionHolder.qrCode = qrCode!!
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val mViewModel: SessionViewModel get() = sessionHolder

    override fun onViewCreated(
        view: View,
        viewModel: SessionViewModel,
        savedInstanceState: Bundle?,
    ) {
        // The layout's loadContract is this fragment, so binding expressions call back into it.
        mBinding.run { loadContract = this@ScanForAccessFragment }
    }

    override val layoutId: Int get() = R.layout.fragment_scan_for_access
    override fun setUpObservers() {
        // A clock update means success. The text shows the view model's message, or is cleared
        // when it holds none.
        sessionHolder.scanResult.observe(viewLifecycleOwner) {
            mBinding.run {
                clock = it
                content.scanIcon.setImageResource(R.drawable.scan_success)
                content.scanText.text = sessionHolder.scanMessage
                cardSection.cardView.visibility = View.VISIBLE
            }
        }
        // Hides the card that success shows, so the last event to arrive decides the screen.
        sessionHolder.errorMessage.observe(viewLifecycleOwner) {
            mBinding.run {
                content.scanIcon.setImageResource(R.drawable.scan_failed)
                content.scanText.text = it
                cardSection.cardView.visibility = View.GONE
            }
        }
    }

    override val themeRes: Int get() = R.style.FestivalCommunity_FullscreenContainer

    override fun openAccessPage() {
        showMessage(fragment.requireActivity(), themeRes)
    }

    override fun onStart() {
        // The null-safe lookup skips hosts that have no app_bar_layout.
        requireActivity().findViewById<AppBarLayout>(R.id.app_bar_layout)?.setExpanded(false, true)
        super.onStart()
    }

    override fun onStop() {
        requireActivity().findViewById<AppBarLayout>(R.id.app_bar_layout)?.setExpanded(false, true)
        super.onStop()
    }

    override fun onQrCodeScanned(code: String) {
        // The outcome reaches the UI only through the two observers above.
        sessionHolder.validate(code)
    }
}
