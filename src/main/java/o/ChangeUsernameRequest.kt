package o

import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch

class ChangeUsernameRequest(
    @SerializedName("username") val username: String,
    @SerializedName("method") val method: Int,
    @SerializedName("oldName") private val oldName: String
) : UpdateRequest() {
    override fun methodCode(): Int {
        return this.method
    }

    override fun execute(
        message: ProfileViewModel,
        from: String,
        statusNumber: Int
    ) {

        KoinPropertyDelegate.scopeOf(message).launch {
            // The email method sends the username as the email; any other method passes it
            // positionally with the phone-number message.
            var exception =
                if (method == ActivationMethod.API_EMAIL_ACTIVATION_METHOD.apiCode) {
                    // A missing user id is sent as 0.
                    ActivationRequest(
                        message.userId.get()?.toInt() ?: 0,
                        email = username, title = method, message = R.string.email_activation
                    )
                } else ActivationRequest(
                    message.userId.get()?.toInt() ?: 0,
                    username, title = method, message = R.string.phone_number_activation
                )


            val result = message.callApi(statusNumber) {
                message.repository.api.sendActivation(exception)
            }
            if (result is Success<*>) {
                // The message resource picked above also names the preference key.
                val messageRes = exception.message?.toInt() ?: 0
                val preferences = PreferenceStore.preferences()
                // Without preferences the save is skipped, but success is still reported.
                if (preferences != null) {
                    val applicationContext = App.instance()?.applicationContext
                    // Saves the username under the key named by the activation message.
                    KoinPropertyDelegate.putString(
                        preferences,
                        applicationContext?.getString(messageRes),
                        username
                    )
                }
                // A null server message shows as an empty string.
                message.successMessage.update((result.data as MessageResponse).message ?: "")
            }
        }
    }

    override fun oldValue(): String {
        return this.oldName
    }
}
