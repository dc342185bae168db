package o

/**
 * The sign-in screens' routes (implemented by o.AuthNavigatorAdapter over the app's Navigator): home, the
 * account request, the login screen, and the PIN screen for a user and the PIN just sent.
 */
interface AuthNavigation {
    fun openHome()

    fun openRequestAccount(z: Boolean)

    fun openLogin(z: Boolean)

    fun openActivateAccount(identifier: ActivationType, origin: VerifyUserResponse?, z: Boolean)
}
