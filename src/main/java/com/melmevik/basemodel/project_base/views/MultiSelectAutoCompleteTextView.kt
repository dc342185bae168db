/*
 * An auto-complete field whose click opens a multi-choice dialog over its items. The dialog starts
 * from selectedIds, and confirming it replaces them and writes the checked labels, joined by " -
 * ", into the text. Emptying the text from a non-empty state clears the selection.
 */
package com.melmevik.basemodel.project_base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.melmevik.basemodel.R
import o.ResourceText
import o.AppLogger as Logger

class MultiSelectAutoCompleteTextView : MyAutoCompleteTextView
{

    // The integers the dialog returns as checked and later gets back as preselected_values.
    private var selectedIds= mutableListOf<Int>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    // Emptying the text (as clear() does) also drops the selected ids.
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (lengthBefore > 0 && text.isNullOrEmpty())
            selectedIds.clear()
    }

    override fun onItemSelected(selected: String)
    {
        Logger.logDebug("we have select: $selected")
    }

    // Returns the current list object itself, and confirming the dialog swaps in a new list, so
    // any reference held earlier goes stale.
    override fun getSelectedItems(): Any = selectedIds

    override fun onClick(v: View?)
    {
        // With no items there is nothing to choose, so no dialog opens.
        if (getItems().isNullOrEmpty())
            return
        val labels = getItems()?.map{it.toString()} ?: emptyList()
        // The positive button confirms the checked items
        showDialogListMultiChoice(
                ResourceText(titleTextView.text.toString())
                , labels
                , multiCheckBoxTag = "tag-$id"
                , R.string.ok
                , -1
                , true
                , true
                , true
                ,preselected_values = selectedIds.toIntArray()
                , null)
        { dialog, items, labelsSelected ->
            selectedIds= items.toMutableList()
            // The ids are replaced before setText, so onTextChanged clears them only if the joined
            // labels are empty and the field had text before.
            setText(labelsSelected.joinToString(" - "))
        }
    }


}
