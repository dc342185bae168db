package o

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyButton

/** Binding base of layout fragment_community_directory_filter: the category and sub-category pickers, the tag field and the apply button. */
abstract class InputBinding(
    component: DataBindingComponent?,
    root: View,
    @JvmField val autoCompleteText: AutoCompleteTextView,
    @JvmField val myButton: MyButton,
    @JvmField val spinnerCategory: MyAutoCompleteTextView,
    @JvmField val spinnerSubCategory: MyAutoCompleteTextView
) : ViewDataBinding(component, root, 0)
