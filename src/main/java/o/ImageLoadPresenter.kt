package o

import androidx.databinding.ObservableField

class ImageLoadPresenter(
    internal val loader: TicketRepository,
    internal val apiSettings: ApiSettings, logger: Logger
) : BaseViewModel(logger), LoadingHost, ResultActions {

    var signInFix: SignInFix? = null
    internal lateinit var ticketRequest: TicketRequest
    val primaryId = MutableState<Int>()
    val secondaryId = MutableState<Int>()

    val imageListener = ObservableField<ImageItem?>()
    val activityResult = ObservableField<ResultItem?>()

    val savedId = MutableState<Int>()
    val lastId = MutableState<Int>()
    val progressVisible = MutableState<Boolean>()
    internal val imageLoaded = MutableState<Boolean>()
    internal val imageFailed = MutableState<Boolean>()
    internal val showImage = MutableState<Boolean>()
    internal val loadSucceeded = MutableState<Boolean>()

    /**
     * Expects an ImageItem; any other sender throws ClassCastException. Mirrors its loading flag
     * into progressVisible.
     */
    val onChanged = { o: Any, _: Int ->
        val observableField = o as ImageItem
        progressVisible.value = observableField.loading
    }

    override fun primaryIdState(): MutableState<Int> {
        return primaryId
    }

    override fun secondaryIdState(): MutableState<Int> {
        return secondaryId
    }

    /**
     * Status is set only after the base completion has run.
     */
    override fun complete() {
        super.complete()
        status = LoadStatus.COMPLETED
    }

    /**
     * Keeps the listener item. loadImage prefers the selected result while one is set.
     */
    override fun selectResult(result: ResultItem) {
        activityResult.set(result)
        showImage.value = true
    }

    /**
     * Clears the selection so loadImage falls back to this item's resultId. A non-ImageItem result
     * throws ClassCastException.
     */
    override fun setListener(result: ResultItem) {
        imageListener.set(result as ImageItem)
        activityResult.set(null)
        showImage.value = true
    }

    override fun handleResult(result: ResultItem) {
    }

    override fun confirmResult(result: ResultItem, onDone: () -> Unit) {
    }

    override fun dismissResult(result: ResultItem, onDone: () -> Unit) {
    }
}
