package o

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.observe
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragment() {

    val viewModel: ProfileLoader by viewModel()
    
    override val fragmentTag: String = "profile"

    override val mViewModel: BaseViewModel
        get() = viewModel
        
    override val layoutId: Int
        get() = R.layout.profile

    override fun onViewCreated(
        view: View,
        vm: BaseViewModel,
        savedInstanceState: Bundle?,
    ) {
        vm as ProfileLoader
        (mBinding as ProfileBinding).bind(viewModel)
        (mBinding as ProfileBinding).fragment = this
    }

    override fun setUpObservers() {
        viewModel.profileLiveData.observe(this) {
            // Assumes the host is MainActivity and its header is a ProfileHeader; any other host
            // throws ClassCastException.
            val headerBinder = (activity as MainActivity).headerLazy.value as ProfileHeader
            headerBinder.headerName.set(it.name.orEmpty())
            headerBinder.headerEmail.set(it.contact.orEmpty())
            viewModel.profileImage.set(it.contact)
        }
        viewModel.nameLiveData.observe(this){
            val headerBinder = (activity as MainActivity).headerLazy.value as ProfileHeader
            headerBinder.headerName.set(it)
        }
        viewModel.emailLiveData.observe(this){
            val headerBinder = (activity as MainActivity).headerLazy.value as ProfileHeader
            headerBinder.headerEmail.set(it)
            viewModel.profileImage.set(it)
        }
        viewModel.progressLiveData.observe(this){
            // One dialog is created on the first progress event and reused, so a later false value
            // dismisses the same dialog that was shown.
            if(progressDialog == null){
                progressDialog = ProgressDialog(requireContext(), R.style.AppCompatAlertDialogStyle)
                // Not cancelable, so only a false progress value closes it.
                progressDialog?.setCancelable(false)
            }
            // The text is nullable and is set before show, so the dialog opens with the current
            // message.
            progressDialog?.setMessage(it.second?.asString(requireContext()))
            if (it.first) progressDialog?.show()
            else progressDialog?.dismiss()
        }
        viewModel.messageLiveData.observe(this){
            snackBar(it)
        }
    }

    private var progressDialog: ProgressDialog? = null

    override val navigator: Navigator by inject()
}
