package o

import android.content.Context
import android.view.View
import android.widget.RadioGroup
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.views.MyButton

/**
 * The binding type of fragment_request_service: the service drop-downs, the unit / public-area
 * choice with its two forms in a switcher, the submit button, and the full-screen error holder;
 * bound to the form's view model, the dynamic form and the context.
 */
abstract class ReflectedParcelable(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val fullScreenLayout: ConstraintLayout,
    @JvmField val mServiceBinding: ListAppsActivityContract,
    @JvmField val mButton: MyButton,
    @JvmField val mRadioGroup: RadioGroup,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val mMyUnitsBinding: DescriptionBinding,
    @JvmField val mPublicAreaBinding: FavaDiagnosticsEntity,
    @JvmField val mViewSwitcher: ViewSwitcher
) : ViewDataBinding(bindingComponent, root, 3) {
    @JvmField
    protected var mDynamicViewsFragment: DynamicViewsFragment? = null

    @JvmField
    protected var mViewModel: RequestServiceViewModel? = null

    @JvmField
    protected var context: Context? = null

    abstract fun setDynamicViewsFragment(dynamicViewsFragment: DynamicViewsFragment?)

    abstract fun setViewModel(viewModel: RequestServiceViewModel?)

    abstract fun setContext(context: Context?)
}
