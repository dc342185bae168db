package o

import java.io.Serializable

/**
 * Who the PIN screen (AccountActivationFragment, argument "username-model") activates: the e-mail or phone
 * and the method the PIN went by. app.VerifyAccount is the sign-in one.
 */
abstract class ActivationType : Serializable {
    /** Asks the server for the PIN again. */
    abstract fun submit(viewModel: AccountActivationViewModel, value: String, type: Int)

    abstract fun requestMethod(): Int

    abstract fun requestUsername(): String
}
