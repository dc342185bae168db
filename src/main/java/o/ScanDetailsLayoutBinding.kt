package o

import android.view.View
import androidx.databinding.DataBindingComponent

/** Binding for layout scan_details on its own; the scan screens' bindings read its views where they include it. */
class ScanDetailsLayoutBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)
