package o

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import com.dalvifen.festivalcommunity.R
import com.google.android.material.appbar.CollapsingToolbarLayout

/** Binding for layout collapse_title_toolbar: an app bar whose collapsing title sits over a toolbar. */
class CollapseTitleToolbarBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    @JvmField val collapseToolbar: CollapsingToolbarLayout = root.findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar)!!
    @JvmField val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
}
