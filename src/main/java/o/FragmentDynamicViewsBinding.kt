package o

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.appcompat.widget.LinearLayoutCompat
import com.dalvifen.festivalcommunity.R

/** Binding of fragment_dynamic_views: the heading lines and the column the form's field views are added to. */
class FragmentDynamicViewsBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    @JvmField
    val linearLayout: LinearLayoutCompat = root.findViewById<LinearLayoutCompat>(R.id.linear_layout)!!

    @JvmField
    val title: TextView = root.findViewById<TextView>(R.id.title)!!

    @JvmField
    val subtitle: TextView = root.findViewById<TextView>(R.id.subtitle)!!
}
