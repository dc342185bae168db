package o

import android.util.Patterns

/** Checks of what the user types as a sign-in name: an e-mail address or a phone number. */
object InputValidator {
    @JvmStatic
    fun isValidEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** Digits only, with an optional leading +, 8 to 15 digits long. */
    @JvmStatic
    fun isValidPhone(text: String): Boolean = Regex("\\+?[0-9]{8,15}").matches(text)

    /** The request-account screen's checks, by the fields of its binding (FragmentRequestAccountBinding): name, e-mail, mobile. */
    @JvmStatic
    fun isValidFooter(text: String): Boolean = ClientSettings.isValidName(text)

    @JvmStatic
    fun isValidDescription(text: String): Boolean = isValidEmail(text)

    @JvmStatic
    fun isValidTitle(text: String): Boolean = isValidPhone(text)
}
