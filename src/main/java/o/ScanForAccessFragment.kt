package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.features.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the outcome of a scanned access QR code. The "qr-code" argument is required, and the host
 * must be MainActivity.
 */
class ScanForAccessFragment :
    BaseFragment<SessionViewModel, ScanBinding>(),
    LoadContract,
    ScanCallbacks {
    override val fragment: BaseFragment<*, *> = this
    private val sessionHolder by viewModel<SessionViewModel>()

    override val fragmentTag: String = "ScanForAccessFragment"
    override var activityBackground: Int = R.drawable.splash_background
    override val navigator: AppNavigator by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A missing "qr-code" argument makes the !! below throw NullPointerException. The code is
        // stored on the view model before the view is inflated.
        val qrCode = arguments?.getString("qr-code")
        with(activity as MainActivity) {
            toolbarHelper.setBarVisible(false)
            sessionHolder.qrCode = qrCode!!
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getMViewModel() = sessionHolder

    override fun onViewCreated(
        view: View,
        viewModel: SessionViewModel,
        savedInstanceState: Bundle?,
    ) {
        mBinding.run { loadContract = this@ScanForAccessFragment }
    }

    override val layoutId: Int get() = R.layout.scan_for_access_fragment
    override fun setUpObservers() {
        // A clock update means success. The earlier text stays unless the view model holds a
        // non-null message.
        sessionHolder.clockLiveData.observe(viewLifecycleOwner) {
            mBinding.run {
                clock = it
                content.scanIcon.setImageResource(R.drawable.scan_success)
                sessionHolder.message?.let { content.scanText.text = it }
                cardSection.cardContainer.visibility = View.VISIBLE
            }
        }
        // A message update means failure. It hides the card shown on success.
        sessionHolder.messageLiveData.observe(viewLifecycleOwner) {
            mBinding.run {
                content.scanIcon.setImageResource(R.drawable.scan_failed)
                content.scanText.text = it
                cardSection.cardContainer.visibility = View.GONE
            }
        }
    }

    override val themeRes: Int get() = R.style.FestivalCommunity_FullscreenContainer

    override fun openAccessPage() {
        showMessage(fragment.requireActivity(), themeRes)
    }

    /**
     * The app bar is collapsed, with animation, on both start and stop.
     */
    override fun onStart() {
        (activity as MainActivity).run {
            mBinding.mainContent.toolbarContainer.appBar.setExpanded(false, true)
        }
        super.onStart()
    }

    override fun onStop() {
        (activity as MainActivity).run {
            mBinding.mainContent.toolbarContainer.appBar.setExpanded(false, true)
        }
        super.onStop()
    }

    /**
     * Forwards each scanned code to the view model.
     */
    override fun onQrCodeScanned(code: String) {
        sessionHolder.submitQrCode(code)
    }
}
