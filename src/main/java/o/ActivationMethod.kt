package o

/**
 * How the user receives a PIN: by e-mail or by phone. apiCode is the number the Identity API's requests
 * carry (app.ActivationRequest.activationMethod, VerifyUserRequest.method).
 */
enum class ActivationMethod(val apiCode: Int) {
    API_EMAIL_ACTIVATION_METHOD(1),
    API_PHONE_ACTIVATION_METHOD(2)
}
