/*
 * Fragment that binds a DeviceTokenViewModel to its layout and adjusts the input field from the
 * view model's errorRes. The view model and navigator come from Koin on first access. After view
 * creation, the binding receives the view model and the input pair is passed to
 * addSensitiveInputs. The errorRes observer then routes each value to updateInputMethod.
 */
package o

import android.os.Bundle
import android.text.InputType
import android.view.View

import app.FragmentNavigator
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoggingConstants : BaseFragment<DeviceTokenViewModel, SignInFormBindingImpl>() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must happen on a single thread.
     */
    private val viewModelHolder =
        lazy(LazyThreadSafetyMode.NONE) { getViewModel<DeviceTokenViewModel>() }
    override val mViewModel: DeviceTokenViewModel by viewModelHolder

    override val layoutId = 2131492940
    override val fragmentTag = "login-fragment"
    private val navigatorHolder =
        lazy(LazyThreadSafetyMode.NONE) { get<FragmentNavigator>() }
    override val navigator: FragmentNavigator by navigatorHolder

    override fun onViewCreated(view: View, viewModel: DeviceTokenViewModel, savedInstanceState: Bundle?) {
        markScreenAsCompleted()
        mBinding.setViewModel(mViewModel)
        with(mBinding) {
            addSensitiveInputs(inputLayout, editText)
        }
    }

    override fun setUpObservers() {
        with(mBinding) {
            // Observing with viewLifecycleOwner stops delivery once the fragment's view is
            // destroyed.
            mViewModel.errorRes.observe(viewLifecycleOwner) {
                updateInputMethod(this@LoggingConstants, it)
            }
        }
    }

    companion object {

        // Switches the prompt text and keyboard type between e-mail and phone entry.
        @JvmStatic
        fun updateInputMethod(constants: LoggingConstants, apiCode: Int) {
            // Only the email activation apiCode selects email entry; any other value, including
            // unknown codes, falls through to phone entry.
            when (apiCode) {
                ActivationMethod.API_EMAIL_ACTIVATION_METHOD.apiCode -> {
                    constants.mBinding.inputLayout.hint = constants.getString(2131820847)
                    // With no editText in the layout, only the hint changes.
                    constants.mBinding.inputLayout.editText?.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                else -> {
                    constants.mBinding.inputLayout.hint = constants.getString(2131820850)
                    constants.mBinding.inputLayout.editText?.inputType = InputType.TYPE_CLASS_PHONE
                }
            }
        }
    }
}
