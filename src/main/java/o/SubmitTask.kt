package o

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
