package app

class EmailActivationStep : ValidationStep() {
    private val apiCode: Int = ServiceRequestArgs.API_EMAIL_ACTIVATION_METHOD.apiCode
    private var errorResIdValue: Int = 0

    override suspend fun check(code: Int, fragment: ProfileLoader, data: Any?): ValueHolder<ApiResponse<Any>> {
        val email = data as String
        val request = ProfileRequest(email, apiCode, extract(fragment) as String)

        val result = (fragment as RequestRunner).withApiClient(code, loadingText = TextResource(2131820741)) {
            fragment.repositories.accountApi.requestActivation(ActivationRequestParams(email = data, apiCode = apiCode))
        }

        when (result) {
            is ValueSuccess -> {
                fragment.showError(request, result.value.data as ApiError,
                    result.value.message.orEmpty())
            }
            is ValueErrorResult -> {
                // Only status 3 failures that carry an ApiError are shown; other failures return
                // without a message.
                if (result.status == 3) {
                    val error = result.error as ApiError?
                    if (error != null) {
                        fragment.showError(request, error, result.throwable?.localizedMessage.orEmpty())
                    }
                }
            }
        }

        return result as ValueHolder<ApiResponse<Any>>
    }

    override fun extract(fragment: ProfileLoader): Any? {
        // A missing profile or identifier becomes an empty string, so the String cast in check
        // never sees null.
        return (fragment.profileData.value as ProfileInfo?)?.identifier.orEmpty()
    }

    override fun getMaxLength(): Int? = 32
    override fun validate(data: String): Boolean {
        // Emptiness is checked before format, so blank input reports its own message instead of
        // the format error.
        if (TextChecks.isEmpty(data)) {
            errorResIdValue = 2131820656
            return false
        }
        if (!EmailFormat.isValid(data)) {
            errorResIdValue = 2131820717
            return false
        }
        return true
    }
    override fun getErrorResId(): Int = errorResIdValue
    override fun getEmptyResId(): Int = 2131820655
}
