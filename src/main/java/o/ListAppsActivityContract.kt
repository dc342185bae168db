package o

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView

/**
 * The binding type of include_service_spinners: the service and sub-service drop-downs with their
 * loading bar, bound to the request form's view model and the context its hints resolve through.
 * Its seven observed slots are the view model's hints, loading flag, lists and selections.
 */
abstract class ListAppsActivityContract(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val mProgress: ProgressBar,
    @JvmField val mEditText1: MyAutoCompleteTextView,
    @JvmField val mEditText2: MyAutoCompleteTextView
) : ViewDataBinding(bindingComponent, root, 7) {
    @JvmField
    protected var mViewModel: RequestServiceViewModel? = null

    @JvmField
    protected var mContext: Context? = null

    abstract fun setViewModel(viewModel: RequestServiceViewModel?)

    abstract fun setContext(context: Context?)
}
