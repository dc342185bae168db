/*
 * Handles the email setting step: validate checks the typed address and stores a resource id for
 * errorCode, and applyValue requests a PIN for the new address. applyValue pairs the new address
 * with the email activation code and the current address from valueFor into a change-username
 * request. On success, or on a status-3 failure carrying an AuthenticationResponse, the fragment's
 * applyResult gets that request with the response and a message. The raw result is returned in
 * every case.
 */
package app

import o.ActivationMethod
import o.ApiResponse
import o.AuthenticationResponse
import o.ChangeUsernameRequest
import o.FailureWithData
import o.InputValidator
import o.ResourceText
import o.ResponseState
import o.SettingPref
import o.SettingsViewModel
import o.Success

class EmailActivationStep : SettingPref() {
    private val apiCode: Int = ActivationMethod.API_EMAIL_ACTIVATION_METHOD.apiCode
    /**
     * Holds the id from the latest failed validate; it starts at 0 and is left unchanged when
     * validation passes.
     */
    private var errorResIdValue: Int = 0

    override suspend fun applyValue(code: Int, fragment: SettingsViewModel, data: Any?): ResponseState<ApiResponse<AuthenticationResponse>> {
        // A non-String argument makes this cast throw ClassCastException before any request is
        // sent.
        val email = data as String
        val request = ChangeUsernameRequest(email, apiCode, valueFor(fragment) as String)

        val result = fragment.runRequest(code, message = ResourceText(2131820741)) {
            fragment.repository.api.sendPinCodeEmailAndPhone(ActivationRequest(email = data, activationMethod = apiCode))
        }

        when (result) {
            is Success -> {
                fragment.applyResult(request, result.value.data,
                    result.value.message.orEmpty())
            }
            is FailureWithData -> {
                // Only status 3 failures that carry the PIN's counter are shown; other failures return
                // without a message.
                if (result.code == 3) {
                    val error = result.value as AuthenticationResponse?
                    if (error != null) {
                        fragment.applyResult(request, error, result.error?.localizedMessage.orEmpty())
                    }
                }
            }
            else -> {}
        }

        return result
    }

    override fun valueFor(fragment: SettingsViewModel): Any? {
        // A missing profile or identifier becomes an empty string, so the String cast in applyValue
        // never sees null.
        return fragment.profileState.value?.email.orEmpty()
    }

    fun getMaxLength(): Int? = 32
    override fun validate(data: String): Boolean {
        // The blank check runs first, so a whitespace-only entry gets the blank-input id rather
        // than the format id.
        if (data.isBlank()) {
            errorResIdValue = 2131820656
            return false
        }
        if (!InputValidator.isValidEmail(data)) {
            errorResIdValue = 2131820717
            return false
        }
        return true
    }
    override fun errorCode(): Int = errorResIdValue
    override fun titleRes(): Int = 2131820655
}
