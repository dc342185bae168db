package o

import android.widget.RadioGroup

/** A binding's radio-group listener that hands the newly checked id on. */
class CheckedChangeBinder(private val listener: Listener) : RadioGroup.OnCheckedChangeListener {
    interface Listener {
        fun onCheckedChanged(checkedId: Int)
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        listener.onCheckedChanged(checkedId)
    }
}
