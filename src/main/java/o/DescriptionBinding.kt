package o

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView

/**
 * The binding type of layout_request_service_my_units: the user's project, building and unit
 * drop-downs, bound to the request form's view model.
 */
abstract class DescriptionBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val project: MyAutoCompleteTextView,
    @JvmField val building: MyAutoCompleteTextView,
    @JvmField val unit: MyAutoCompleteTextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    @JvmField
    protected var mViewModel: RequestServiceViewModel? = null

    abstract fun setViewModel(viewModel: RequestServiceViewModel?)
}
