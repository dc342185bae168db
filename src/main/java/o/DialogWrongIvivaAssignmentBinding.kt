package o

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import com.dalvifen.festivalcommunity.R
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Binding for layout dialog_wrong_iviva_assignment: the wrong-assignment dialog's collapsing title,
 * its toolbar with the close button, and the container of the screen it shows.
 */
class DialogWrongIvivaAssignmentBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    @JvmField val collapseToolbar: CollapsingToolbarLayout = root.findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar)!!
    @JvmField val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    @JvmField val container: FrameLayout = root.findViewById<FrameLayout>(R.id.container)!!
}
