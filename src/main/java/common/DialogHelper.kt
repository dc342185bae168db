package common

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.FragmentManager
import o.ResourceText

/**
 * Something that can show the app's dialogs: it gives the fragment manager and context they use.
 */
interface DialogHelper {
    val mFragmentManager: FragmentManager
    val mContext: Context

    /**
     * Builds and shows a dialog (tagged tag) with the title, the message and the buttons whose
     * string ids are given (-1: no such button); each button runs its callback with the dialog.
     */
    fun showDialog(
        title: ResourceText,
        message: ResourceText,
        tag: String,
        positiveButtonText: Int,
        negativeButtonText: Int = -1,
        positiveCallBack: ((AppDialog) -> Unit)? = null,
        negativeCallBack: ((AppDialog) -> Unit)? = null
    ): AppDialog {
        val dialog = AppDialog(mContext)
        dialog.setTitle(title.resolve(mContext))
        dialog.setMessage(message.resolve(mContext))
        if (positiveButtonText != -1) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(positiveButtonText)) { _, _ ->
                positiveCallBack?.invoke(dialog) ?: dialog.dismiss()
            }
        }
        if (negativeButtonText != -1) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(negativeButtonText)) { _, _ ->
                negativeCallBack?.invoke(dialog) ?: dialog.dismiss()
            }
        }
        val fragment = DialogFragmentWrapper()
        fragment.wrappedDialog = dialog
        fragment.show(mFragmentManager, tag)
        return dialog
    }

    /**
     * Shows a list dialog (tagged tag) with the title and the items. With shouldUseSearchView a
     * search box above the list filters it; with shouldShowCancel it has a cancel button. A tap
     * dismisses the dialog when shouldDismissOnClick, then runs callback with the dialog, the
     * item's index in items and the item.
     */
    fun showDialogList(
        title: String,
        items: List<String>,
        tag: String,
        shouldShowCancel: Boolean = false,
        shouldDismissOnClick: Boolean = false,
        shouldUseSearchView: Boolean = false,
        callback: (AppDialog, Int, String) -> Unit
    ): AppDialog {
        val dialog = AppDialog(mContext)
        dialog.setTitle(title)
        val adapter = ArrayAdapter(mContext, android.R.layout.simple_list_item_1, items.toMutableList())
        val list = ListView(mContext)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            // The position is in the filtered list; the callback gets the index in items.
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (shouldDismissOnClick) dialog.dismiss()
            callback(dialog, items.indexOf(item), item)
        }
        if (shouldUseSearchView) {
            val search = EditText(mContext)
            search.setHint(android.R.string.search_go)
            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    adapter.filter.filter(s)
                }
            })
            val content = LinearLayout(mContext)
            content.orientation = LinearLayout.VERTICAL
            content.addView(search)
            content.addView(list)
            dialog.setView(content)
        } else {
            dialog.setView(list)
        }
        if (shouldShowCancel) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(android.R.string.cancel)) { _, _ ->
                dialog.dismiss()
            }
        }
        val fragment = DialogFragmentWrapper()
        fragment.wrappedDialog = dialog
        fragment.show(mFragmentManager, tag)
        return dialog
    }

    /**
     * Shows a list dialog (tagged multiCheckBoxTag) whose items are check boxes, the indexes in
     * preselected_values checked at first. The positive button runs positiveClickListener with the
     * dialog, the checked indexes and their texts; the negative one (if any) runs
     * negativeClickListener. The dialog is shown as a plain dialog whether or not isBottomSheet.
     */
    fun showDialogListMultiChoice(
        title: ResourceText,
        items: List<String>,
        multiCheckBoxTag: String,
        positiveButtonText: Int,
        negativeButtonText: Int,
        isBottomSheet: Boolean,
        isCancelable: Boolean,
        isCanceledOnTouchOutside: Boolean,
        preselected_values: IntArray,
        negativeClickListener: ((AppDialog) -> Unit)?,
        positiveClickListener: (AppDialog, IntArray, List<String>) -> Unit
    ): AppDialog {
        val dialog = AppDialog(mContext)
        dialog.setTitle(title.resolve(mContext))
        val list = ListView(mContext)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(mContext, android.R.layout.simple_list_item_multiple_choice, items)
        preselected_values.filter { it in items.indices }.forEach { list.setItemChecked(it, true) }
        dialog.setView(list)
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(positiveButtonText)) { _, _ ->
            val checked = items.indices.filter { list.isItemChecked(it) }
            positiveClickListener(dialog, checked.toIntArray(), checked.map { items[it] })
        }
        if (negativeButtonText != -1) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(negativeButtonText)) { _, _ ->
                negativeClickListener?.invoke(dialog) ?: dialog.dismiss()
            }
        }
        val fragment = DialogFragmentWrapper()
        fragment.wrappedDialog = dialog
        fragment.show(mFragmentManager, multiCheckBoxTag)
        return dialog
    }
}
