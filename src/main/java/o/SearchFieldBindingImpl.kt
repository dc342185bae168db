/*
 * Binds a search form's autocomplete field and text input to a RequestServiceViewModel in both
 * directions. The observable project and description fields and the projects LiveData flow into
 * the views during executeBindings, gated by dirty bits that setViewModel, field callbacks and
 * invalidateAll set. Two inverse listeners, attached on the full-rebind pass, copy the user's
 * selection and typing back into the view model.
 */
package o

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import app.SpinnerDataModel
import model.CopyableModel as DataModel
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout

/**
 * mapBindings fills three slots: 0 is the root ConstraintLayout, 1 the autocomplete view and 2 the
 * text input layout. There are no included layouts, so null is passed for them.
 */
class SearchFieldBindingImpl private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>
) : FavaDiagnosticsEntity(
    bindingComponent,
    view,
    bindings[1] as MyAutoCompleteTextView,
    bindings[2] as MyTextInputLayout
) {
  /**
   * Bits: 1 project, 2 description, 4 projects, 8 viewModel, 16 full rebind. Each mask is its own
   * bit plus 8 and 16, e.g. 26 = 16|8|2.
   */
  private var dirtyFlags: Long = -1
  /**
   * Copies the view's selection back into viewModel.project. Does nothing while viewModel or
   * the field is null.
   */
  private var descriptionListener: InverseBindingListener = object : InverseBindingListener {
    override fun onChange() {
      val selectedValue = autoCompleteTextView.selectedItem
      this@SearchFieldBindingImpl.viewModel?.project?.set(selectedValue as SpinnerDataModel?)
    }
  }
  /**
   * Copies the typed text back into viewModel.description. Does nothing while viewModel or the field is
   * null.
   */
  private var textListener: InverseBindingListener = object : InverseBindingListener {
    override fun onChange() {
      val textValue = textInputLayout.text()
      this@SearchFieldBindingImpl.viewModel?.description?.set(textValue)
    }
  }

  /**
   * Starting from bit 16 alone makes the first executeBindings read every source and attach both
   * inverse listeners.
   */
  init {
    (bindings[0] as ConstraintLayout).tag = null
    autoCompleteTextView.tag = null
    textInputLayout.tag = null
    view.setTag(2131296440, this)
    synchronized(this) {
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
  }

  /**
   * With no nested bindings, only this object's own bits decide.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  constructor(bindingComponent: DataBindingComponent?, view: View): this(
      bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds))

  // Variable id 9 is the view model, as notifyPropertyChanged reports it.
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (variableId != 9) return false
    setViewModel(variable as RequestServiceViewModel?)
    return true
  }

  /**
   * Bit 8 sits in masks 25, 26 and 28, so a new view model re-reads project, description and
   * projects on the next pass.
   */
  override fun setViewModel(viewModel: RequestServiceViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 8
    }
    notifyPropertyChanged(9)
    super.requestRebind()
  }

  /**
   * Slots match the registration calls: 0 project, 1 description, 2 projects. For example, a
   * description change in slot 1 sets bit 2, which marks the block under mask 26 dirty.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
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
   * Bits are copied and cleared under the lock, so changes made while the views update become work
   * for the next pass.
   */
  override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val viewModel = this.viewModel
    var selectedItemValue: SpinnerDataModel? = null
    var textValue: String? = null
    var suggestions: List<*>? = null
    // 31 covers every bit from 1 to 16, so any pending change enters the read block.
    if ((dirtyFlags and 31) != 0L) {
      if ((dirtyFlags and 25) != 0L) {
        val selectedItemField = viewModel?.project
        updateRegistration(0, selectedItemField)
        selectedItemValue = selectedItemField?.get()
      }
      if ((dirtyFlags and 26) != 0L) {
        val textField = viewModel?.description
        updateRegistration(1, textField)
        textValue = textField?.get()
      }
      // The LiveData registration lets a new projects list set bit 4 through slot 2 of
      // onFieldChange.
      if ((dirtyFlags and 28) != 0L) {
        val suggestionsData = viewModel?.projects
        updateLiveDataRegistration(2, suggestionsData)
        suggestions = suggestionsData?.value
      }
    }
    if ((dirtyFlags and 28) != 0L) {
      with(autoCompleteTextView) {
        // A null list leaves the current suggestions in place instead of clearing them.
        if (suggestions != null) {
          updateList(suggestions as List<DataModel>)
        }
      }
    }
    // The listeners are attached only on a full-rebind pass, not on every field change.
    if ((dirtyFlags and 16) != 0L) {
      AutoCompleteBindings.setSelectionListener(autoCompleteTextView, descriptionListener)
      AutoCompleteBindings.setTextListener(textInputLayout,
          textListener)
    }
    if ((dirtyFlags and 25) != 0L) {
      AutoCompleteBindings.setSelection(autoCompleteTextView,
          selectedItemValue, false)
    }
    if ((dirtyFlags and 26) != 0L) {
      with(textInputLayout) {
        // Skipping equal text stops a value that textListener just copied from the view from being
        // written back onto it.
        if (textValue != text()) {
          setText(textValue)
        }
      }
    }
  }

}
