/*
 * Shows one gate pass ticket. The factory methods pack the ticket id and a back-to-home flag into
 * the arguments, and onCreateView copies them into the view model before the base class inflates
 * the layout. An observer on the view model's live data binds each update, shows or hides the
 * buttons and text, and decodes the QR image. A back press goes either to the default handling or
 * to the view model's backAction, depending on that flag.
 */
package o

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.navigation.Navigator

class GatePassDetailsFragment private constructor() : BaseFragment<BaseViewModel, ViewDataBinding>()
{
    /**
     * LazyThreadSafetyMode.NONE does no locking, so first access must come from a single thread.
     */
    private val navigatorInstance: Navigator by lazy(LazyThreadSafetyMode.NONE) { NavigatorInitializer(this, null, null)() }
    internal val viewModel: GatePassViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelInitializer(this, null, null)() }
    
    companion object
    {
        // Defaults backToHome to false.
        fun newInstance(ticketId: Long): GatePassDetailsFragment = newInstance(ticketId, backToHome = false)
        
        fun newInstance(ticketId: Long, backToHome: Boolean): GatePassDetailsFragment
        {
            val gatePassDetailsFragment = GatePassDetailsFragment()
            
            val bundle = Bundle()
            // These keys must match the ones read in onCreateView.
            bundle.putLong("gate-pass-ticket-id", ticketId)
            bundle.putBoolean("gate-pass-back-to-home", backToHome)
            gatePassDetailsFragment.arguments = bundle
            
            return gatePassDetailsFragment
        }
        
        // Decodes the Base64 QR code image and shows it
        private fun GatePassDetailsFragment.showQrCode(qrCode: String?) {
            val decodedString: ByteArray = Base64.decode(qrCode, Base64.DEFAULT)
            // BitmapFactory returns null when the bytes are not an image, and the image view is
            // then cleared.
            val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            
            binding.imageView.setImageBitmap(bitmap)
            viewModel.hideLoading(null, null, null)
        }
    }
    
    /**
     * Casts the base class binding, which works only because layoutId points to
     * fragment_gate_pass_details.
     */
    internal val binding: FragmentGatePassDetailsBinding
        get() = super.mBinding as FragmentGatePassDetailsBinding
    override val mViewModel: BaseViewModel
        get() = viewModel
    override val layoutId: Int = R.layout.fragment_gate_pass_details
    override val navigator: Navigator
        get() = navigatorInstance
    
    override fun onViewCreated(view: View, image: BaseViewModel, savedInstanceState: Bundle?) {
        // Gives the layout a reference to this fragment so binding expressions can call its
        // members.
        binding.setFragment(this)
    }

    override val fragmentTag: String = "GatePassDetailsFragment"
    override var activityBackground: Int = R.color.gold

    override val fullScreenViewGroup: ViewGroup
        get() = binding.rootLayout
    override var handleOnBackPressed: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read before super inflates, so the view model holds both values before any observer
        // runs; if arguments is null, 21L and false are used.
        viewModel.ticketId = arguments?.getLong("gate-pass-ticket-id") ?: 21L
        viewModel.backToHome = arguments?.getBoolean("gate-pass-back-to-home") ?: false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onBackPressed() {
        // With backToHome false, handleOnBackPressed is turned off before the base call; otherwise
        // the view model's backAction takes over.
        if (!viewModel.backToHome)
        {
            handleOnBackPressed = false
            super.onBackPressed()
        }
        else
            viewModel.backAction()
    }
    override fun setUpObservers() {
        viewModel.liveData.observe(viewLifecycleOwner) { dataWrapper ->
            binding.setData(dataWrapper)

            // Each button shows only when actions contains its number, and a null list hides both;
            // for example, actions [2] shows only secondButton.
            binding.firstButton.visibility = if (dataWrapper.actions?.contains(1) == true) View.VISIBLE else View.GONE
            binding.secondButton.visibility = if (dataWrapper.actions?.contains(2) == true) View.VISIBLE else View.GONE
            // textView is hidden only when statusId equals 22.
            binding.textView.visibility = if (dataWrapper.statusId != 22) View.VISIBLE else View.GONE

            // The snackbar is shown again on every emission, not only the first.
            snackBar(getString(R.string.gate_pass_info_instructions))
            viewModel.hideLoading(null, null, null)

            showQrCode(dataWrapper.qrCodeBase64)
        }
    }

    override fun onResume() {
        // secondButton is made clickable again on every resume.
        binding.secondButton.isClickable = true
        super.onResume()
    }
}
