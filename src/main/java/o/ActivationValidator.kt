/*
 * Checks a phone number typed into a settings field, sends it through the view model's request
 * runner, and hands the response back to the view model. validate stores an error message resource
 * as a side effect, and errorCode returns that resource, so errorCode reflects the most recent
 * failed validate call.
 */
package o

import com.dalvifen.festivalcommunity.R

class ActivationValidator() : SettingPref() {

    /**
     * Stays 0 until validate fails. A successful validate does not reset it, so an earlier error
     * message is kept.
     */
    private var messageRes: Int = 0
    override fun errorCode(): Int
        = messageRes
    // Phone input type
    override fun inputType(): Int?
        = 3
    override fun titleRes(): Int
        = R.string.auth_activation_phone_number_title_hint

    override fun validate(text: String): Boolean {
        if (!text.isBlank()) {
            if (InputValidator.isValidPhone(text))
                return true
            messageRes = R.string.auth_activation_phone_number_error
            return false
        } else {
            messageRes = R.string.auth_activation_phone_number_hint
            return false
        }
    }

    private val apiCode = ActivationMethod.API_PHONE_ACTIVATION_METHOD.apiCode

    override fun valueFor(viewModel: SettingsViewModel): Any {
        val activationInfos = viewModel.profileState.value
        // Falls back to an empty phone when no profile is loaded.
        return activationInfos?.phone ?: ""
    }

    override suspend fun applyValue(requestCode: Int, viewModel: SettingsViewModel, input: Any?): ResponseState<ApiResponse<AuthenticationResponse>> {
        val s = input as String
        // Pairs the new input with the phone that valueFor reads now, before the request runs.
        // With no profile loaded, that phone is the empty string.
        val request = ChangeUsernameRequest(s, apiCode, valueFor(viewModel) as String)
        val activationResult = viewModel.runRequest(requestCode, message = ResourceText(R.string.auth_loading_dialog)) {
            viewModel.repository.api.sendPinCodeEmailAndPhone(app.ActivationRequest(s, activationMethod = apiCode))
        }
        when (activationResult) {
            is FailureWithData -> {
                // Only a failure with code 3 that carries a response body is applied. The error's
                // message, or empty text, is passed along with it.
                if (activationResult.code == 3){
                    (activationResult.value as AuthenticationResponse?)?.let { validationResponse ->
                        viewModel.applyResult(request, validationResponse, activationResult.error?.localizedMessage ?: "")
                    }
                }
            }
            is Success -> {
                viewModel.applyResult(request, activationResult.value.data, activationResult.value.message ?: "")
            }
            else -> {}
        }
        // Returned as is, so the caller also sees the outcomes that the when block ignores.
        return activationResult
    }

}
