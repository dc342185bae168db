package o

internal suspend fun ImageLoadPresenter.loadImage(id: Int?) {

    // A selected result wins even when its id is null; the listener item is only used when nothing is selected.
    val selectedResult = activityResult.get()
    val imageIndex: Int? =
        if (selectedResult != null) selectedResult.id else imageListener.get()?.id


    // A null index from both sources is sent as 0 in the service key.
    val result = runRequest(requestCode = id, handleErrorLocally = true) {
        loader.changeTicketServiceOrComplaint(
            ticketRequest.ticketId,
            TicketServiceKey(ticketRequest.ticketId, imageIndex ?: 0)
        )
    }
    if (result is Success<*>) {
        this.loadSucceeded.update(true)
    } else {
        // Any result other than Success is treated as Failure.
        val zzb = result as Failure

        showMessage(ResourceText("${zzb.code}: ${zzb.error?.localizedMessage}"))

    }
}
