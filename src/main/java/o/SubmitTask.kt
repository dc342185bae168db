package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun RejectionViewModel.submitTask(
    statusNumber: Int,
    rejection: Rejection,
    reason: String
) {
    val result = runRequest(statusNumber) { rejection.submit(this@submitTask, reason) }
    // Failures emit nothing, so the rejection dialog stays open.
    if (result is Success<*>) {
        this.isSubmitted.update(true)
    }
}

/**
 * The rejection form's submit as a coroutine block (what o.PendingResultUtil launches in the view
 * model's scope): runs submitTask with the clicked view's id as request code.
 */
class SubmitTask(
    private val viewModel: RejectionViewModel,
    private val statusNumber: Int,
    private val rejection: Rejection,
    private val reason: String,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { viewModel.submitTask(statusNumber, rejection, reason) }.startCoroutineUninterceptedOrReturn(completion)
}
