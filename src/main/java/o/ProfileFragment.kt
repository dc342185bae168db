package o

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.R
import com.melmevik.basemodel.project_base.utils.ImagePicker
import com.dalvifen.festivalcommunity.features.main.MainActivity
import com.dalvifen.festivalcommunity.navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragment<BaseViewModel, FragmentProfileBinding>() {

    val viewModel: SettingsViewModel by viewModel()
    
    override val fragmentTag: String = "profile"

    override val mViewModel: BaseViewModel
        get() = viewModel
        
    override val layoutId: Int
        get() = R.layout.fragment_profile

    override fun onViewCreated(
        view: View,
        vm: BaseViewModel,
        savedInstanceState: Bundle?,
    ) {
        vm as SettingsViewModel
        mBinding.bind(viewModel)
        mBinding.fragment = this
    }

    override fun setUpObservers() {
        viewModel.profileState.observe(this) {
            // Assumes the host is MainActivity (its view model feeds the drawer header); any other host
            // throws ClassCastException.
            val headerBinder = (activity as MainActivity).mainViewModel
            headerBinder.userName.set(it?.displayName.orEmpty())
            headerBinder.userEmail.set(it?.email.orEmpty())
            viewModel.userName.set(it?.imageUrl)
        }
        viewModel.statusText.observe(this){
            val headerBinder = (activity as MainActivity).mainViewModel
            headerBinder.userName.set(it)
        }
        viewModel.uploadUrl.observe(this){
            val headerBinder = (activity as MainActivity).mainViewModel
            headerBinder.userImage.set(it)
            viewModel.userName.set(it)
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
            progressDialog?.setMessage(it.second?.resolve(requireContext()))
            if (it.first) progressDialog?.show()
            else progressDialog?.dismiss()
        }
        viewModel.pinSent.observe(this) {
            (parentFragment as BaseFragment<*, *>).navigate(AccountActivationFragment.newInstance(it.first, it.second, it.third))
        }
        viewModel.messageLiveData.observe(this){
            snackBar(it.resolve(context))
        }
    }

    private var progressDialog: ProgressDialog? = null

    /** The photo row's click: the picker (gallery or camera) hands the picked file to the upload. */
    fun pickPhoto() {
        ImagePicker.onImagePicked = ImagePickerCallback(this)
        childFragmentManager.beginTransaction()
            .add(ImagePicker.ImagePickerFragment(), ImagePicker.ImagePickerFragment.tag())
            .commit()
    }

    /**
     * The profile header's photo tap: the picker, titled option1 with the message option2, hands the picked
     * file to callback. requestCode names the request for the caller; the picker's own launchers return it.
     */
    fun pickImage(callback: ImagePickerCallback, option1: String, option2: String, requestCode: Int) {
        ImagePicker.onImagePicked = callback
        childFragmentManager.beginTransaction()
            .add(ImagePicker.ImagePickerFragment().apply {
                arguments = android.os.Bundle().apply {
                    putString(ImagePicker.ImagePickerFragment.DIALOG_TITLE, option1)
                    putString(ImagePicker.ImagePickerFragment.MESSAGE, option2)
                }
            }, ImagePicker.ImagePickerFragment.tag())
            .commit()
    }

    /** A setting row's click: the setting opens in the update-setting dialog. */
    fun openSetting(pref: SettingPref) {
        val dialog = UpdateSettingDialogFragment()
        dialog.factory = pref
        dialog.show(childFragmentManager, "update-setting")
    }

    override val navigator: Navigator by inject()
}
