/*
 * Describes one dialog: its title and message text, a fragment tag, button string resources,
 * layout and dismissal flags, and optional click callbacks that receive the MaterialDialog. It is
 * Gson-annotated and Serializable. Hand-written equality and hashing cover all ten fields, so a
 * copy made with different flags or callbacks counts as a different dialog.
 */
package o

import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DialogParams(
    @SerializedName("title")
    var title: ResourceText,
    @SerializedName("message")
    val message: ResourceText,
    @SerializedName("fragmentTag")
    var fragmentTag: String,
    @SerializedName("positiveButton")
    val positiveButton: Int = R.string.ok,
    @SerializedName("negativeButton")
    val negativeButton: Int = -1,
    @SerializedName("isBottomSheet")
    var isBottomSheet: Boolean = false,
    @SerializedName("cancelable")
    var cancelable: Boolean = true,
    @SerializedName("dismissable")
    var dismissable: Boolean = true,
    @SerializedName("onNegativeClick")
    val onNegativeClick: ((MaterialDialog) -> Unit)? = null,
    @SerializedName("onPositiveClick")
    val onPositiveClick: ((MaterialDialog) -> Unit)? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogParams) return false

        return title == other.title &&
                message == other.message &&
                fragmentTag == other.fragmentTag &&
                positiveButton == other.positiveButton &&
                negativeButton == other.negativeButton &&
                isBottomSheet == other.isBottomSheet &&
                cancelable == other.cancelable &&
                dismissable == other.dismissable &&
                onNegativeClick == other.onNegativeClick &&
                onPositiveClick == other.onPositiveClick
    }

    override fun hashCode(): Int {
        // Fields are combined in declaration order, multiplying by 31 before each addition.
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + fragmentTag.hashCode()
        result = 31 * result + positiveButton.hashCode()
        result = 31 * result + negativeButton.hashCode()
        // Each flag adds 1 when true and 0 when false; for example, only cancelable and
        // dismissable true adds 0, 1, 1 across these three steps.
        result = 31 * result + (if (isBottomSheet) 1 else 0)
        result = 31 * result + (if (cancelable) 1 else 0)
        result = 31 * result + (if (dismissable) 1 else 0)
        // A missing callback contributes 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (onNegativeClick?.hashCode() ?: 0)
        result = 31 * result + (onPositiveClick?.hashCode() ?: 0)
        return result
    }
}
