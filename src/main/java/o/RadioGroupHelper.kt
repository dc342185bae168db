/*
 * Builds and syncs the check controls of a selection form field, and acts as a FilenameFilter that
 * accepts names matching a shared pattern. populateRadioGroup creates one styled RadioButton per
 * option and writes the tapped option's id to the SelectionState observable. syncCheckedState
 * restores a multi-select checkbox from the stored ids and records them in the state's selectedIds
 * map. The private constructor makes filter the only instance.
 */
package o

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.content.res.ColorStateList
import java.io.File
import java.io.FilenameFilter

class RadioGroupHelper private constructor() : FilenameFilter {
    // Accepts only file names that match the shared file name pattern
    override fun accept(file: File?, name: String): Boolean {
        // matches() requires the whole name to fit the pattern, not just part of it.
        val matcher = FilePatterns.filePattern.matcher(name)
        return matcher.matches()
    }

    companion object {
        @JvmField
        val filter: FilenameFilter = RadioGroupHelper()

        @JvmStatic
        fun populateRadioGroup(
            options: List<RadioOption>,
            selectionState: SelectionState,
            fieldData: Any?,
            radioGroup: RadioGroup
        ) {
            options.forEachIndexed { index, option ->
                val radioButton = RadioButton(radioGroup.context).apply {
                    styleButton(option.label, this)
                    // Only an Int equal to the option's id pre-checks a button, so null or any
                    // other type leaves every button unchecked.
                    isChecked = fieldData is Int && option.id == fieldData
                    setOnClickListener {
                        // options[index] is read when the button is clicked, so the tapped
                        // option's id is what gets published.
                        selectionState.selectedObservable.set(options[index].id)
                    }
                }
                radioGroup.addView(radioButton)
            }
        }

        @JvmStatic
        fun styleButton(text: String, checkBox: CompoundButton) {
            checkBox.apply {
                // A fresh id for each button lets RadioGroup tell which button is checked.
                id = View.generateViewId()
                val alignment = View.TEXT_ALIGNMENT_VIEW_START
                textAlignment = alignment
                this.text = text
                setTextColor(ThemeColors.resolve(context, 2131099687))
                buttonTintList = ColorStateList.valueOf(
                    ThemeColors.resolve(context, 2131099884)
                )
            }
        }

        @JvmStatic
        fun syncCheckedState(
            checkBox: CheckBox,
            index: Int,
            selectionState: SelectionState,
            fieldData: Any?
        ) {
            // fieldData must be a List or null, and null skips the loop. Entries that are not Int
            // are ignored, each stored id is added to selectedIds, and the box is checked when an
            // id equals index; for example, stored [2, 5] checks the box at index 5.
            val selectedId = fieldData as List<*>?
            selectedId?.filterIsInstance<Int>()?.forEach { id ->
                selectionState.selectedIds?.put(id, null)
                if (id == index) {
                    checkBox.isChecked = true
                }
            }
        }
    }
}
