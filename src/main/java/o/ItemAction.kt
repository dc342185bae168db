/*
 * Defines what a search variant must supply: running a search through an observer and host
 * activity, filtering the response, and handling a picked result with error and progress
 * callbacks. The companion builds a two-button confirmation dialog and hands it to a
 * caller-supplied callback instead of showing it.
 */
package o

import java.io.Serializable
import app.SearchResultInterface as ActionTarget
import app.SearchResultItem as ItemModel
import o.DialogParams as DialogData
import o.ObjectWrapper as RequestObserver
import o.LifecycleDelegate as HostActivity
import o.ApiResponse as Resource
import o.ResourceText as UiText

abstract class SearchType(val excludedId: Int? = null) :
    Serializable {

  abstract suspend fun handleSelection(target: ActionTarget, success: ItemModel?,
      error: (DialogData) -> Unit, progress: () -> Unit,
      title: String, message: String): Any

  abstract suspend fun search(
      observer: RequestObserver, activity: HostActivity): Resource<SearchResponse>

  abstract fun filterResults(response: SearchResponse): SearchResponse

  companion object {

    /**
     * Does nothing when data is null. Once data is present, message must be non-null or the !!
     * throws. The positive button runs clickListener and then dismisses; the negative button only
     * dismisses.
     */
    fun showConfirmDialog(data: String?, message: String?,
        clickListener: (() -> Unit)?,
        errorDialog: ((DialogData) -> Unit)?) {
      data?.let {
        val titleText = UiText(it)
        val messageText = UiText(2131820584)
        val dialog = DialogData(
            titleText,
            messageText,
            message!!,
            2131820632,
            2131820594,
            onNegativeClick = DismissAction,
            onPositiveClick = { appDialog ->
              clickListener?.invoke()
              appDialog.dismiss()
            })
        errorDialog?.invoke(dialog)
      }
    }
  }
}
