/*
 * Keeps a multi-select state in step with one checkbox: checking adds the option's id to
 * selectedIds, unchecking removes it, and each change publishes the map's current keys as a list.
 */
package o

import android.widget.CompoundButton

class SelectionListener(
    private val selectionState: SelectionState,
    private val options: List<RadioOption>,
    private val index: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            selectionState.selectedIds?.put(options[index].id, null)
        } else {
            selectionState.selectedIds?.remove(options[index].id)
        }
        selectionState.selectedObservable.set(selectionState.selectedIds?.keys?.toList())
    }
}
