package o

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.common_models.DataModel
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout

class SearchFieldBindingImpl private constructor(
  bindingComponent: DataBindingComponent,
  view: View,
  bindings: Array<Any?>
) : SearchFieldBinding(
    bindingComponent,
    view,
    bindings[1] as MyAutoCompleteTextView,
    bindings[2] as MyTextInputLayout
) {
  /**
   * Bits: 1 selectedItem, 2 text, 4 suggestions, 8 viewModel, 16 full rebind. Each mask is its own
   * bit plus 8 and 16, e.g. 26 = 16|8|2.
   */
  private var dirtyFlags: Long = -1
  /**
   * Copies the view's selection back into viewModel.selectedItem. Does nothing while viewModel or
   * the field is null.
   */
  private var descriptionListener: InverseBindingListener = object : InverseBindingListener {
    override fun onChange() {
      val selectedValue = searchField.selectedItem
      this@SearchFieldBindingImpl.viewModel?.selectedItem?.set(selectedValue as ItemModel?)
    }
  }
  /**
   * Copies the typed text back into viewModel.text. Does nothing while viewModel or the field is
   * null.
   */
  private var textListener: InverseBindingListener = object : InverseBindingListener {
    override fun onChange() {
      val textValue = textInputLayout.getText()
      this@SearchFieldBindingImpl.viewModel?.text?.set(textValue)
    }
  }

  init {
    (bindings[0] as ConstraintLayout).tag = null
    searchField.tag = null
    textInputLayout.tag = null
    view.setTag(2131296440, this)
    synchronized(this) {
      // 16 attaches both listeners and binds every value on the first pass.
      dirtyFlags = 16
    }
    requestRebind()
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 16
    }
    requestRebind()
  }

  companion object {
    private val sViewsWithIds: SparseIntArray? = null
    private val sIncludes: ViewDataBinding.IncludedLayouts? = null
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  constructor(bindingComponent: DataBindingComponent, view: View): this(
      bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds))

  override fun setViewModel(viewModel: FormViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 8
    }
    notifyPropertyChanged(9)
    super.requestRebind()
  }

  override fun onFieldChange(localFieldId: Int, fieldId: Int): Boolean {
    return when (localFieldId) {
      0 -> onChangeField0(fieldId)
      1 -> onChangeField1(fieldId)
      2 -> onChangeField2(fieldId)
      else -> false
    }
  }

  private fun onChangeField0(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 1
      }
      return true
    }
    return false
  }

  private fun onChangeField1(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 2
      }
      return true
    }
    return false
  }

  private fun onChangeField2(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 4
      }
      return true
    }
    return false
  }

  /**
   * Flags are snapshotted and cleared under the lock, so changes during this pass schedule another
   * one.
   */
  override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val viewModel = this.viewModel
    var selectedItemValue: ItemModel? = null
    var textValue: String? = null
    var suggestions: List<*>? = null
    // 31 covers all five bits.
    if ((dirtyFlags and 31) != 0L) {
      if ((dirtyFlags and 25) != 0L) {
        val selectedItemField = viewModel?.selectedItem
        updateRegistration(0, selectedItemField)
        selectedItemValue = selectedItemField?.get()
      }
      if ((dirtyFlags and 26) != 0L) {
        val textField = viewModel?.text
        updateRegistration(1, textField)
        textValue = textField?.get()
      }
      if ((dirtyFlags and 28) != 0L) {
        val suggestionsData = viewModel?.suggestions
        updateLiveDataRegistration(2, suggestionsData)
        suggestions = suggestionsData?.value
      }
    }
    // A null suggestions value leaves the items already in the field as they are.
    if ((dirtyFlags and 28) != 0L) {
      with(searchField) {
        if (suggestions != null) {
          setItems(suggestions as MutableList<DataModel>)
        }
      }
    }
    // Listeners are attached only on a full rebind (init or invalidateAll), not on each value
    // change.
    if ((dirtyFlags and 16) != 0L) {
      BindingAdapters.setListener(searchField, descriptionListener)
      BindingAdapters.setTextListener(textInputLayout,
          textListener)
    }
    if ((dirtyFlags and 25) != 0L) {
      BindingAdapters.setValue(searchField,
          selectedItemValue, false)
    }
    if ((dirtyFlags and 26) != 0L) {
      with(textInputLayout) {
        // An unchanged value is not written back into the view, so text that came from the view is
        // not set on it again.
        if (textValue != getText()) {
          setText(textValue)
        }
      }
    }
  }

}
