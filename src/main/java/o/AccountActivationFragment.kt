/*
 * Runs an account activation screen. onViewCreated reads the activation type, an optional message
 * and a verify response from the arguments, passes them to the view model and starts its
 * countdown. setUpObservers then copies the view model's error, button, countdown and visibility
 * state onto the binding. When an activation response arrives, the screen goes back and passes the
 * response text to the profile screen. newInstance writes the argument keys that onViewCreated
 * reads, so the two must stay in step.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AccountActivationFragment : BaseFragment<AccountActivationViewModel, FragmentAccountActivationBinding>() {
    /**
     * Both lazies resolve on first read; NONE skips locking, which holds as long as they are read
     * only from the main-thread lifecycle callbacks.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<AccountActivationViewModel>() }
    private val navigatorLazy = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<AccountActivationNavigator>() }

    /**
     * Returns the same lazily fetched instance that onViewCreated binds, so the base class and the
     * binding share one view model.
     */
    override val mViewModel: AccountActivationViewModel get() {  return viewModelLazy.value }
    override val fragmentTag: String = "AccountActivationFragment"
    override val layoutId: Int get() {
        return R.layout.fragment_account_activation
    }
    override val navigator: AccountActivationNavigator get() {
        return navigatorLazy.value
    }

    private var activationType: ActivationType? = null
    override fun onViewCreated(view: View, viewModel: AccountActivationViewModel, savedInstanceState: Bundle?) {
        mBinding.viewModel = viewModelLazy.value

        addSensitiveInputs(mBinding.activationMeethodEt, mBinding.activateAccount, mBinding.goClient)

        // A plain cast with no null check, so the type must be present under this key, as
        // newInstance puts it.
        activationType = (arguments?.getSerializable("username-model") as ActivationType)


        arguments?.getString("message")?.let { msg ->
            snackBar(msg)
        }

        // Falls back to a default response when none was passed in
        val verifyUserResponse = ( arguments?.getSerializable("verify-user-response") as? VerifyUserResponse)?:VerifyUserResponse("1","60")
        viewModelLazy.value.activationType= activationType!!
        // The counter string becomes the countdown length; the default response gives "60", so
        // counterMax is 60, and a non-numeric value would throw here.
        viewModelLazy.value.counterMax=verifyUserResponse.counter.toLong()
        // counterMax must be set before the countdown starts, since setButtons reads it to size
        // the progress bar.
        viewModelLazy.value.startCounter()

        markScreenAsCompleted()


    }

    override fun setUpObservers() {
            with(mBinding) {
                viewModelLazy.value.activationMethodError.observe(viewLifecycleOwner) {
                    // Zero means no error; any other value is a string resource id to look up.
                    activationMeethodEt.error = if (it == 0) "" else getString(it)
                }

                viewModelLazy.value.isActivateEnabled.observe(viewLifecycleOwner) {
                    activateAccount.isEnabled = it
                    // Sets both flags so that styles keyed on either the enabled or the activated
                    // state agree.
                    activateAccount.isActivated = it
                }

                viewModelLazy.value.counter.observe(viewLifecycleOwner) {
                    // The counter value drives both the bar and its label, e.g. "45" sets progress
                    // to 45 out of the max set in setButtons.
                    pBar.setProgressWithAnimation(it.toFloat())
                    pBarCounter.text = it
                }

            viewModelLazy.value.isCounterVisible.observe(viewLifecycleOwner) {
                setButtons(it)

            }
                viewModelLazy.value.isGoClientVisible.observe(viewLifecycleOwner) {
                    goClient.visibility = if (it) View.VISIBLE else View.GONE
                }

                viewModelLazy.value.activateAccountResponse.observe(viewLifecycleOwner) { activateAccountResponse ->
                    // Going back pops this screen at once (the fragment manager's back callback), so the host is kept first.
                    hostActivity = activity
                    onBackPressed()
                    // Runs after going back, so it must rely on hostActivity rather than on this
                    // fragment's own activity.
                    refreshProfile(activateAccountResponse)
                }

                viewModelLazy.value.clearActivationMethodError.observe(viewLifecycleOwner) {
                    // Null removes the error, where the observer above writes an empty string.
                    activationMeethodEt.error= null
                }


            }
        }





    private fun setButtons(isLoading: Boolean) {
        mBinding.pBarCounter.visibility = if (isLoading) View.VISIBLE else View.GONE
        mBinding.pBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading)
            // The max is only updated while the countdown is shown, e.g. 60 when counterMax is 60.
            mBinding.pBar.setMax(viewModelLazy.value.counterMax.toInt())

    }



    /** The activity this screen was shown in, kept before going back detaches it. */
    private var hostActivity: androidx.fragment.app.FragmentActivity? = null

    // Passes the activation result to the profile screen hosted inside the account fragment
    private fun refreshProfile(data:String) {

        (hostActivity?.supportFragmentManager?.fragments?.get(0) as MyAccountFragment).childFragmentManager.fragments.get(
            0
        ).apply {
            (this as ProfileFragment).let { profileFragment ->
                (profileFragment.viewModel as SettingsViewModel).refresh()
                (profileFragment.viewModel as SettingsViewModel).viewModelScope.launch {
                    // Waits 200 ms after refresh() before the profile screen shows the result as a message.
                    delay(200)
                    (profileFragment.viewModel as SettingsViewModel).showMessage(ResourceText(data))
                }
            }

        }

    }


    companion object {
        @JvmStatic
        fun newInstance(activationType: ActivationType, verifyUserResponse: VerifyUserResponse?): AccountActivationFragment {
            // Passes an empty message, which the blank check below drops, so no snackbar is shown.
            return newInstance(activationType,verifyUserResponse,"" )
        }
        @JvmStatic
        fun newInstance(activationType: ActivationType, verifyUserResponse: VerifyUserResponse?,message:String): AccountActivationFragment {
            val fragment  = AccountActivationFragment()
            val args = Bundle()
            args.putSerializable("username-model",activationType)
            // May store null; onViewCreated then falls back to its default response.
            args.putSerializable("verify-user-response",verifyUserResponse)
            // Blank messages are left out, so onViewCreated finds no "message" string and skips
            // the snackbar.
            if (!message.isBlank()){
                args.putString("message",message)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
