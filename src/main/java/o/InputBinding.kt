package o

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyButton

/**
 * Binding of layout fragment_community_directory_filter (the directory filter: category and
 * sub-category pickers, a name field with suggestions and the apply button); InputBindingImpl builds it.
 */
abstract class InputBinding(
    component: Any?,
    root: View,
    @JvmField val autoCompleteText: AutoCompleteTextView,
    @JvmField val actionButton: MyButton,
    @JvmField val categorySpinner: MyAutoCompleteTextView,
    @JvmField val subCategorySpinner: MyAutoCompleteTextView
) : ViewDataBinding(component, root, 0)
