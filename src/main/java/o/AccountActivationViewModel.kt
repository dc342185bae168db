package o

import androidx.lifecycle.viewModelScope
import app.TokenRepository
import app.VerifyAccount
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The PIN screen (AccountActivationFragment): the PIN typed, the countdown until another PIN may be
 * asked for, the resend (through ActivationType.submit -> verifyAccount) and the check of the PIN. A
 * signed-in check saves the tokens and opens home; for any other ActivationType the server's message
 * goes to activateAccountResponse.
 */
class AccountActivationViewModel(
    val repository: ActivationRepository,
    private val navigator: AuthNavigation,
    appContext: AppContext
) : BaseViewModel(appContext) {

    lateinit var activationType: ActivationType
    var counterMax: Long = 60
    var pin: String = ""

    val activationMethodError = StateLiveData<Int>()
    val isActivateEnabled = StateLiveData(false)
    val counter = StateLiveData<String>()
    val isCounterVisible = StateLiveData(false)
    val isGoClientVisible = StateLiveData(false)
    val activateAccountResponse = SingleLiveEvent<String>()
    val clearActivationMethodError = SingleLiveEvent<Boolean>()

    private var countdown: Job? = null

    override fun onStart() {
        loadState = app.TaskState.COMPLETED
    }

    /** Counts down from counterMax to 0 once a second; at 0 the resend button shows. */
    fun startCounter() {
        countdown?.cancel()
        isGoClientVisible.update(false)
        isCounterVisible.update(true)
        countdown = viewModelScope.launch {
            var left = counterMax
            while (left > 0) {
                counter.update(left.toString())
                delay(1000)
                left--
            }
            counter.update("0")
            isCounterVisible.update(false)
            isGoClientVisible.update(true)
        }
    }

    /** The PIN as typed: the button is enabled for 4 to 6 digits. */
    fun onPinChanged(text: String) {
        pin = text.trim()
        clearActivationMethodError.update(true)
        isActivateEnabled.update(pin.matches(Regex("[0-9]{4,6}")))
    }

    /** The resend button: the activation type asks for a new PIN by its own method. */
    fun resend() {
        activationType.submit(this, pin, activationType.requestMethod())
    }

    /** Asks the server for a new PIN for this user and restarts the countdown from its counter. */
    suspend fun verifyAccount(type: Int, username: String) {
        val result = runRequest { repository.api.resendPinCode(VerifyUserRequest(username, type)) }
        val data = when (result) {
            is Success<ApiResponse<AuthenticationResponse>> -> {
                result.value.message?.let { showMessage(ResourceText(it)) }
                result.value.data
            }
            // Code 3: a PIN was already sent; its counter still applies.
            is FailureWithData -> if (result.code == 3) result.value as? AuthenticationResponse else null
            else -> null
        }
        if (data != null) {
            counterMax = (data.counter ?: "60").toLong()
            startCounter()
        }
    }

    /** The activate button: checks the PIN with the server. */
    fun activate() {
        if (pin.isBlank()) {
            activationMethodError.update(R.string.auth_activation_pin_empty)
            return
        }
        if (!pin.matches(Regex("[0-9]{4,6}"))) {
            activationMethodError.update(R.string.auth_activation_pin_error)
            return
        }
        viewModelScope.launch {
            val type = activationType
            // A change of the signed-in user's e-mail or phone is confirmed with its own call.
            if (type is ChangeUsernameRequest) {
                val change = runRequest { repository.api.changeEmailAndPhone(type.changeRequest(pin.toInt())) }
                if (change is Success<ApiResponse<Any>>) activateAccountResponse.update(change.value.message ?: "")
                return@launch
            }
            val result = runRequest {
                repository.api.verifyUser(VerifyUserRequest(type.requestUsername(), type.requestMethod(), pin.toInt()))
            }
            if (result is Success<ApiResponse<AuthenticationResponse>>) {
                if (type is VerifyAccount) {
                    TokenRepository.saveTokenData(result.value.data?.token)
                    navigator.openHome()
                } else {
                    activateAccountResponse.update(result.value.message ?: "")
                }
            }
        }
    }
}
