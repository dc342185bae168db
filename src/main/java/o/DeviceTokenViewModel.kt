/*
 * Drives a screen that takes an email or phone number, checks it, and asks the server to send a
 * pin code. onStart resets the fields and, if a device token is stored, quietly asks the device
 * API to remove it. validateEmail and validatePhone set hintRes and derive hasHint from it. submit
 * builds a request whose method comes from errorRes, and on success, or on failure code 3, opens
 * account activation through wrapper.
 */
package o

import androidx.databinding.ObservableField
import app.put
import app.PreferencesProvider
import app.TaskState
import app.VerifyAccount
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeviceTokenViewModel(
    private val client: ActivationRepository,
    val wrapper: AuthNavigation,
    service: AppContext
) : BaseViewModel(service) {

    /**
     * Holds the entered email or phone number; onStart sets it to null, and submit reads it
     * trimmed, with null read as an empty string.
     */
    val input = ObservableField<String>()

    val errorRes = StateLiveData<Int>()
    val hintRes = StateLiveData<Int>()
    val hasHint = StateLiveData<Boolean>()

    override fun onStart() {
        super.onStart()
        // Set before the coroutine starts, so the screen counts as loaded while the token removal
        // is still running.
        loadState = TaskState.COMPLETED
        viewModelScope.launch {
            val preferences = PreferencesProvider.preferences()
            val token = (preferences?.getString("DEVICE_TOKEN", "") as? String) ?: ""
            // A null preferences object and a non-String value both end up as an empty token, so
            // no removal request is sent.
            if (!token.isBlank()) {
                val next = ServiceLocator.getInstance()
                val deviceService = if (next != null) {
                    // Lazily creates the device service once the provider is initialised
                    if (next.deviceService == null) {
                        next.apiProvider.value
                        next.deviceService = ApiProvider.createDeviceService()
                    }
                    next.deviceService
                } else {
                    null
                }
                if (deviceService != null) {
                    // Runs with silent set to true, unlike submit, which passes its loadingRes.
                    runRequest(silent = true) {
                        val provider = ServiceLocator.getInstance()?.apiProvider?.value
                        (if (provider != null) {
                            // The stored token is cleared before it is checked again
                            PreferencesProvider.preferences()?.put("DEVICE_TOKEN", "")
                            // If the provider is null, or this call returns null, the lambda falls
                            // back to an ApiResponse wrapping Any(), so it always yields a
                            // response.
                            provider.deviceApi.removeDeviceToken(token)
                        } else {
                            null
                        }) ?: ApiResponse(Any())
                    }
                }
            }
        }
        // errorRes holds the activation method code, not an error; createAction and submit read it
        // to choose between email and mobile number.
        errorRes.update(ActivationMethod.API_EMAIL_ACTIVATION_METHOD.apiCode)
        hintRes.update(0)
        input.set(null)
    }

    fun fetchToken(service: ActivationType, version: VerifyUserResponse) {
        wrapper.openActivateAccount(
            service,
            version,
            true
        )
    }

    fun validateEmail(s: String) {
        viewModelScope.launch {
            // Blank input and bad format map to two different nonzero codes, and valid input maps
            // to 0.
            hintRes.update(
                if (s.isBlank()) 2131820656
                else if (!InputValidator.isValidEmail(s))
                    2131820717
                else 0
            )

            // True only when hintRes is 0; for example, an empty string gets the blank code, so
            // hasHint becomes false.
            hasHint.update(hintRes.value == 0)
        }
    }

    fun submit(loadingRes: Int) {
        viewModelScope.launch {
            val identity = input.get()?.trim()?.toString() ?: ""
            // The request and the later VerifyAccount are both built from the same trimmed input.
            val action = createAction(this@DeviceTokenViewModel, identity)
            val token = input.get()?.trim()?.toString() ?: ""
            val optionWrapper = errorRes.value ?: 0
            val bind = VerifyAccount(token, optionWrapper)
            val result = runRequest(loadingRes) {
                val next = ServiceLocator.getInstance()
                if (next != null) {
                    // Stores the request on the shared locator before sending it, but only when
                    // the locator exists.
                    next.lastAction = action
                }
                client.api.sendPinCodeEmailAndPhone(action)
            }
            when (result) {
                is Success<ApiResponse<AuthenticationResponse>> -> {
                    result.value.message?.let {
                        showMessage(ResourceText(it))
                    }
                    result.value.data?.let {
                        fetchToken(bind, VerifyUserResponse(it))
                    }
                }

                is FailureWithData ->
                    if (result.code == 3) {
                        (result.value as? AuthenticationResponse)?.let {
                            fetchToken(bind, VerifyUserResponse(it))
                        }
                    }

                else -> {}
            }
        }
    }

    fun validatePhone(s: String) {
        viewModelScope.launch {
            hintRes.update(
                if (s.isBlank()) 2131820763
                else if (!InputValidator.isValidPhone(s))
                    2131820719
                else 0
            )

            // Same rule as validateEmail, using the phone blank and phone format codes.
            hasHint.update(hintRes.value == 0)
        }
    }

    companion object {
        private fun createAction(service: DeviceTokenViewModel, s: String): app.ActivationRequest {
            val optionWrapper = service.errorRes.value ?: 0
            val action = app.ActivationRequest(activationMethod = optionWrapper)
            val flowId = service.errorRes.value
            // Any other value, null included, puts the input into mobileNumber instead of email.
            if (flowId == ActivationMethod.API_EMAIL_ACTIVATION_METHOD.apiCode) {
                action.email = s
            } else {
                action.mobileNumber = s
            }
            return action
        }
    }
}
