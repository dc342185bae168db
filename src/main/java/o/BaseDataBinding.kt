package o

import android.view.View
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.views.MyButton
import com.melmevik.basemodel.project_base.views.MyRecyclerView

/** Base of the community directory's binding: its refresh button and the directory's list; it observes nothing. */
abstract class BaseDataBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val button: MyButton,
    @JvmField val recyclerView: MyRecyclerView
) : ViewDataBinding(bindingComponent, root, 0)
