package o

class ActivationValidator() : InputValidator() {

    /**
     * Set by the last validate call; zero until validate has run.
     */
    private var messageRes: Int = 0
    override val messageResId: Int
        get() = messageRes
    // Phone input type
    override val inputType: Int?
        get() = 3
    override val hintRes: Int
        get() = R.string.auth_activation_phone_number_title_hint

    /**
     * Empty text sets the hint message and a malformed number sets the error message; only a valid
     * phone returns true.
     */
    override fun validate(text: String): Boolean {
        if (!TextUtils2.isEmptyText(text)) {
            if (PhoneValidator.isValidPhone(text))
                return true
            messageRes = R.string.auth_activation_phone_number_error
            return false
        } else {
            messageRes = R.string.auth_activation_phone_number_hint
            return false
        }
    }

    private val apiCode = ApiMethod.API_PHONE_ACTIVATION_METHOD.apiCode

    override fun extractString(viewModel: ProfileLoader): Any {
        val activationInfos = viewModel.activationInfo.value
        // Falls back to an empty activation id when no activation info is loaded.
        return (activationInfos as ActivationInfo?)?.activationId ?: ""
    }

    override suspend fun validateAndFetch(requestCode: Int, viewModel: ProfileLoader, input: Any?): ValueHolder<ApiResponse<Any>> {
        // Input must be a String; anything else throws ClassCastException.
        val s = input as String
        val request = ActivationRequest(s, apiCode, extractString(viewModel) as String)
        val activationResult = viewModel.launchRequest(requestCode, loadingMessage = ResourceRef(R.string.auth_loading_dialog)) {
            viewModel.repository.apiService.fetchData(ActivationRequestParams(s, apiCode = apiCode))
        }
        when (activationResult) {
            is ValueErrorResult -> {
                // Only error code 3 with error metadata feeds a validation response back; other
                // errors return unchanged.
                if (activationResult.errorCode == 3){
                    activationResult.errorMeta?.let { validationResponse ->
                        viewModel.applyResult(request, validationResponse, activationResult.throwable?.localizedMessage ?: "")
                    }
                }
            }
            is SuccessResult<ApiResponse<Any>> -> {
                viewModel.applyResult(request, activationResult.value.data as ValidationResponse?, activationResult.value.message ?: "")
            }
        }
        return activationResult as ValueHolder<ApiResponse<Any>>
    }

}
