/*
 * Picks the screen to open after the splash and opens it through the navigator. onStart combines a
 * three-second delay flow with loginFlow, so navigation waits for both and then acts on the first
 * screen class loginFlow emits. loginFlow checks, in order, the device's root state, the login
 * call's result, whether a cached session exists and how fresh it is, and finally a token refresh.
 * resolvePlatform and the login step store platform and errorMessage. The collector reads them to
 * choose between openWithPlatform and open.
 */
package app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.annotations.SerializedName
import com.melmevik.basemodel.project_base.utils.network.CFCException
import com.melmevik.basemodel.project_base.utils.network.CFCExceptionWithData
import com.dalvifen.festivalcommunity.features.authentication.ui.login.LoginActivity
import com.dalvifen.festivalcommunity.features.main.MainActivity
import com.dalvifen.festivalcommunity.features.out_of_app.OutOfAppActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import o.App
import o.AppContext
import o.AppVersionInfo
import o.BaseViewModel
import o.CollectionUtils
import o.Failure
import o.FailureWithData
import o.LoginService
import o.Navigator2
import o.PlatformType
import o.PlayServicesChecker
import o.ResponseState
import o.RootChecker
import o.Success
import java.util.concurrent.TimeUnit

class SplashViewModel(
    private val sessionStore: TokenRepository,
    private val loginService: LoginService,
    private val navigator: Navigator2,
    savedStateHandle: AppContext
) : BaseViewModel(savedStateHandle) {

    /**
     * token and playbackState are handed to navigator.open as they are; nothing here assigns them.
     */
    var token: String = ""
    var playbackState: CollectionUtils? = null
    val loading = MutableLiveData<Boolean>()

    /**
     * Both are written by loginFlow and read by the collector in onStart. They decide which
     * navigator call is made.
     */
    private var platform: PlatformType? = null
    private var errorMessage: String? = null

    override fun onStart() {
        loadState = TaskState.COMPLETED
        viewModelScope.launch {
            val delayFlow = flow {
                delay(3000L)
                // loading becomes true only once the delay ends. If loginFlow has already emitted
                // by then, the collector sets it back to false straight away.
                loading.value = true
                emit(Any())
            }
            // Navigation waits for both the splash delay and the login decision.
            delayFlow
                .combine(loginFlow()) { _, ld -> ld }
                .collect {
                    loading.value = false
                    when (it) {
                        is Success<*> -> {
                            // A non-null errorMessage with a null platform leads to no navigation
                            // at all.
                            if (errorMessage != null) {
                                platform?.let { platformType -> navigator.openWithPlatform(it.value!! as Class<*>, platformType, errorMessage) }
                            } else {
                                navigator.open(it.value!! as Class<*>, token, playbackState)
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Play Services present gives Android, otherwise Harmony. The chosen value is also kept in
     * platform for openWithPlatform.
     */
    private fun resolvePlatform(): AppVersionInfo {
        val platformType = if (PlayServicesChecker.isAvailable())
            PlatformType.Android
        else PlatformType.Harmony
        platform = platformType
        // The numeric code is the @SerializedName value of the enum constant.
        return AppVersionInfo(
            platformType.javaClass.getField(platformType.name)
                .getAnnotation(SerializedName::class.java)?.value?.toInt() ?: 0
        )
    }

    private fun loginFlow(): Flow<ResponseState<*>> = flow {
        val sessionResult = TokenRepository.cachedTokenData()

        val platform = resolvePlatform()

        // A rooted device goes to OutOfAppActivity before any login request. errorMessage is still
        // null here, so the collector uses open.
        if (RootChecker.isRooted(App.getInstance()?.applicationContext!!)) {
            emit(Success(OutOfAppActivity::class.java))
            return@flow
        }

        val loginResult = runRequest { loginService.repository.login(platform) }
        when {
            loginResult is FailureWithData -> {
                // A missing value counts as false and sends the user out of the app. With true,
                // the flow goes on with errorMessage set, so its later Success navigates through
                // openWithPlatform.
                val state = loginResult.value as Boolean? ?: false
                errorMessage = loginResult.error?.message
                if (!state) {
                    emit(Success(OutOfAppActivity::class.java))
                    return@flow
                }
            }
        }

        if (sessionResult == null) {
            emit(Success(LoginActivity::class.java))
            return@flow
        }

        // The session counts as fresh until 70% of its lifetime has passed.
        val freshnessMs = TimeUnit.SECONDS.toMillis((sessionResult.expiresIn * 0.7).toLong())
        // For example, expiresIn 3600 gives 2520 s, which is 2,520,000 ms. The session stays fresh
        // while createdAt plus that amount is no earlier than the current time in milliseconds.
        val isStillFresh = sessionResult.createdAt + freshnessMs >= System.currentTimeMillis()

        if (isStillFresh) {
            emit(Success(MainActivity::class.java))
            return@flow
        }

        val refreshResult = runRequest {
            // A missing refresh token is sent as an empty string rather than skipping the refresh.
            sessionStore.refreshToken(sessionResult.refreshToken ?: "")
        }

        when {
            refreshResult is Success<*> -> emit(Success(MainActivity::class.java))

            // Only CFC exceptions send the user back to login; any other failure emits
            // Failure, which the collector's when does not navigate on.
            refreshResult is Failure && refreshResult.error is CFCException ||
                    refreshResult is FailureWithData && refreshResult.error is CFCExceptionWithData -> {
                emit(Success(LoginActivity::class.java))
            }

            else -> emit(Failure())
        }
    }
}
