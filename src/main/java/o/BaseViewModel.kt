package o

import androidx.lifecycle.ViewModel
import app.TaskState

/**
 * The base of the app's view models: the first-load state, the requests (runRequest, which goes
 * through BaseGmsClient.RequestHandler.safeApiCall) and what the screen observes of them: progress,
 * messages, a full-screen error, errors kept by request code, and the way back to login.
 */
abstract class BaseViewModel(val appContext: AppContext) : ViewModel() {
    var loadState: TaskState = TaskState.STARTING
    val progressLiveData = StateLiveData<Pair<Boolean, ResourceText?>>()
    val messageLiveData = SingleLiveEvent<ResourceText>()
    val fullScreenError = SingleLiveEvent<ErrorInfo>()
    val requestError = SingleLiveEvent<Pair<Int, ResourceText>>()
    val navigateToLogin = SingleLiveEvent<Boolean>()
    private var runningRequests = 0

    open fun onStart() {}

    open fun refresh() {
        loadState = TaskState.STARTING
        onStart()
    }

    open fun hasChanges(): Boolean = false

    open fun reset() {}

    open fun onDestroy() {}

    override fun onCleared() {
        onDestroy()
        super.onCleared()
    }

    fun showMessage(text: ResourceText) {
        messageLiveData.update(text)
    }

    fun showLoading(requestCode: Int?, holder: RequestErrorHolder?, message: ResourceText?) {
        runningRequests++
        progressLiveData.update(Pair(true, message))
    }

    fun hideLoading(requestCode: Int?, holder: RequestErrorHolder?, message: ResourceText?) {
        if (runningRequests > 0) runningRequests--
        if (runningRequests == 0) progressLiveData.update(Pair(false, message))
    }

    open fun onRequestError(holder: RequestErrorHolder) {}

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runRequest(
        requestCode: Int? = null,
        silent: Boolean = false,
        handleErrorLocally: Boolean = false,
        message: ResourceText? = null,
        errorHolder: RequestErrorHolder? = null,
        block: suspend () -> T
    ): ResponseState<T> {
        val handler = if (errorHolder != null)
            BaseGmsClient.RequestHandler(this, errorHolder, silent, handleErrorLocally, message)
        else BaseGmsClient.RequestHandler(this, requestCode, silent, handleErrorLocally, message)
        return BaseGmsClient.RequestHandler.safeApiCall(handler, block, appContext) as ResponseState<T>
    }

    /** Makes the calls in one request; on success its value holds their replies in order. */
    suspend fun runAll(vararg calls: suspend () -> Any?): ResponseState<Array<Any?>> =
        runRequest { Array(calls.size) { calls[it]() } }

    fun handleResults(results: List<ResponseState<*>>) {
        if (results.all { it is Success }) loadState = TaskState.COMPLETED
    }
}
