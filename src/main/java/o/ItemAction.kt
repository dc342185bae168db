package o

import java.io.Serializable

abstract class ItemAction(val resourceId: Int? = null) :
    Serializable {

  abstract fun write(target: ActionTarget, success: ItemModel,
      error: ((DialogData) -> Unit)?, progress: (() -> Unit)?,
      title: String, message: String): Any

  abstract suspend fun read(
      observer: RequestObserver, activity: HostActivity): Resource<SearchResponse>

  abstract fun read(response: SearchResponse): SearchResponse

  companion object {

    /**
     * Nothing happens when data is null. When data is set, message must be non-null or !! throws.
     */
    fun showConfirmDialog(data: String?, message: String?,
        clickListener: (() -> Unit)?,
        errorDialog: ((DialogData) -> Unit)?) {
      data?.let {
        val titleText = UiText(it)
        val messageText = UiText(2131820584)
        // The positive button runs clickListener first, then dismisses.
        val dialog = DialogData(
            titleText,
            messageText,
            message!!,
            2131820632,
            2131820594,
            onNegativeButtonClicked = DismissAction,
            onPositiveButtonClicked = { appDialog ->
              clickListener?.invoke()
              appDialog.dismiss()
            })
        // The dialog is handed to errorDialog, not shown here. A null errorDialog means it is
        // dropped.
        errorDialog?.invoke(dialog)
      }
    }
  }
}
