package o

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.views.MyRecyclerView

/**
 * Base binding of the search screen's layout (fragment_search): the result list and the toolbar
 * holding the query field. The 2 passed up reserves the observed slots 0 (the result list) and 1
 * (the typed text) for the subclass.
 */
abstract class MentionsBinding protected constructor(
    bindingComponent: Any?,
    root: View,
    @JvmField val recyclerView: MyRecyclerView,
    @JvmField val toolbar: Toolbar
) : ViewDataBinding(bindingComponent, root, 2) {
    @JvmField
    protected var viewModel: ObjectWrapper? = null

    abstract fun setViewModel(viewModel: ObjectWrapper?)

    /** Variable 9 is the view model; any other id is not bound here. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 9) return false
        setViewModel(value as ObjectWrapper?)
        return true
    }
}
