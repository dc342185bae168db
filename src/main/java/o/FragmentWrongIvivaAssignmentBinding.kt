/*
 * Shows a view model's two observable picks and gates its submit button. Setting viewModel moves
 * pickCallback from the old model's fields to the new one's, rewires submit and refreshes the
 * views; later changes to either field rerun showPicks.
 */
package o

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import com.dalvifen.festivalcommunity.R
import com.google.android.material.button.MaterialButton

/**
 * Binding for layout fragment_wrong_iviva_assignment: the picked type (infoTv, tapped to search
 * the types) and sub type (secondaryActionTv, tapped to search the sub types), and the button that
 * sends them; the texts follow the view model's picks.
 */
class FragmentWrongIvivaAssignmentBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    @JvmField val infoTv: TextView = root.findViewById<TextView>(R.id.info_tv)!!
    @JvmField val secondaryActionTv: TextView = root.findViewById<TextView>(R.id.secondary_action_tv)!!
    @JvmField val submit: MaterialButton = root.findViewById<MaterialButton>(R.id.submit)!!

    private val pickCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            showPicks()
        }
    }

    var viewModel: ImageLoadPresenter? = null
        set(value) {
            // Detaching from the replaced model first stops its changes from rewriting these
            // views.
            field?.imageListener?.removeOnPropertyChangedCallback(pickCallback)
            field?.activityResult?.removeOnPropertyChangedCallback(pickCallback)
            field = value
            value?.imageListener?.addOnPropertyChangedCallback(pickCallback)
            value?.activityResult?.addOnPropertyChangedCallback(pickCallback)
            // The lambda captures this value, so after null is set a tap does nothing.
            submit.setOnClickListener { value?.submit() }
            showPicks()
        }

    private fun showPicks() {
        val model = viewModel ?: return
        // A null first pick keeps infoTv's last text, while a null second pick restores the prompt
        // string.
        model.imageListener.get()?.let { infoTv.text = it.title }
        val secondary = model.activityResult.get()
        if (secondary != null) secondaryActionTv.text = secondary.title else secondaryActionTv.setText(R.string.wrong_assignment_pick_sub_type)
        // Submit is enabled only once a first pick exists; the second pick is not required.
        submit.isEnabled = model.imageListener.get() != null
    }
}
