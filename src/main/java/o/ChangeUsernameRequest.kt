package o

import androidx.lifecycle.viewModelScope
import app.ActivationRequest
import com.dalvifen.festivalcommunity.R
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch

class ChangeUsernameRequest(
    @SerializedName("username") val username: String,
    @SerializedName("method") val method: Int,
    @SerializedName("oldName") private val oldName: String
) : ActivationType() {
    override fun requestMethod(): Int {
        return this.method
    }

    override fun submit(
        message: AccountActivationViewModel,
        from: String,
        statusNumber: Int
    ) {

        message.viewModelScope.launch {
            // The email method sends the username as the email; any other method passes it
            // positionally as the mobile number.
            var exception =
                if (method == ActivationMethod.API_EMAIL_ACTIVATION_METHOD.apiCode) {
                    ActivationRequest(
                        email = username, activationMethod = method
                    )
                } else ActivationRequest(
                    username, activationMethod = method
                )


            val result = message.runRequest(statusNumber) {
                message.repository.api.sendPinCodeEmailAndPhone(exception)
            }
            if (result is Success<*>) {
                // The e-mail or phone-number activation string names the preference key.
                val messageRes = if (exception.email != null) R.string.email_activation else R.string.phone_number_activation
                val preferences = app.PreferencesProvider.preferences()
                // Without preferences the save is skipped, but success is still reported.
                if (preferences != null) {
                    val applicationContext = App.getInstance()?.applicationContext
                    // Saves the username under the key named by the activation message.
                    preferences.edit().putString(
                        applicationContext?.getString(messageRes),
                        username
                    ).apply()
                }
                // A null server message shows as an empty string.
                message.showMessage(ResourceText((result.value as ApiResponse<*>).message ?: ""))
                message.startCounter()
            }
        }
    }

    fun oldValue(): String {
        return this.oldName
    }

    override fun requestUsername(): String = username

    /** The PIN screen's check of the PIN for this change. */
    fun changeRequest(pin: Int) = ContactChangeRequest(pin, if (isPhone()) username else null,
        if (isPhone()) null else username, method, null)

    private fun isPhone() = method != ActivationMethod.API_EMAIL_ACTIVATION_METHOD.apiCode
}
