/*
 * Keeps a details layout in sync with a FormViewModel: observable name, views count and seat
 * count, plus a LiveData flag that shows or hides an included unit-selection layout. Field
 * callbacks, setViewModel and invalidateAll only set bits in dirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears those bits, re-registers the observed sources it
 * reads, and writes only the views whose bits are set, then flushes the included binding.
 */
package o

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner

/**
 * mapBindings fills six slots: 0 is the root, 1 the container, 2 the name text, 3 the seats text,
 * 4 the label text and 5 the included binding.
 */
class ItemDetailsBindingImpl private constructor(
  bindingComponent: DataBindingComponent,
  view: View,
  bindings: Array<Any?>
) : ItemDetailsBinding(
    bindingComponent,
    view,
    bindings[1] as ConstraintLayout,
    bindings[5] as IncludeUserUnitsSelectionBinding,
    bindings[2] as TextView,
    bindings[4] as TextView,
    bindings[3] as TextView
) {
  /**
   * Pending-change bits: 1 name, 2 local field 1, 4 viewsCount, 8 showUnitSelection, 16 numSeats,
   * 32 viewModel, 64 full rebind, while 128 and 256 record the flag's branch. The value starts at
   * -1 (all bits) until init replaces it with 64.
   */
  private var dirtyFlags: Long = -1
  init {
    unitSelectionContainer.tag = null
    setContainedBinding(unitSelection)
    (bindings[0] as ConstraintLayout).tag = null
    nameText.tag = null
    labelText.tag = null
    seatsText.tag = null
    view.setTag(2131296440, this)
    // Bit 64 is part of every read mask, so the first pass fills all views; the included binding
    // is invalidated as well.
    synchronized(this) {
      dirtyFlags = 64
    }
    unitSelection.invalidateAll()
    requestRebind()
  }

  companion object {
    /**
     * The include in slot 0 places the unit-selection layout at index 5, which the primary
     * constructor casts to IncludeUserUnitsSelectionBinding.
     */
    private val sIncludes: ViewDataBinding.IncludedLayouts =
        ViewDataBinding.IncludedLayouts(6).also {
      it.layouts[0] = arrayOf("include_user_units_selection")
      it.indexes[0] = intArrayOf(5)
      it.layoutIds[0] = intArrayOf(2131492975)
    }

    private val sViewsWithIds: SparseIntArray? = null
  }

  constructor(bindingComponent: DataBindingComponent, view: View): this(
      bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds))

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 64
    }
    unitSelection.invalidateAll()
    requestRebind()
  }

  /**
   * Reports pending when either this binding or the included one has dirty bits, so flushing this
   * one also covers the nested layout.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    if (unitSelection.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * Every mask that reads from the view model contains 32, so a new view model re-reads all of its
   * sources on the next pass.
   */
  override fun setViewModel(viewModel: FormViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 32
    }
    notifyPropertyChanged(9)
    super.requestRebind()
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    unitSelection.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration. Only
   * fieldId 0 marks it dirty; for example, slot 4 (numSeats) sets bit 16 and returns true.
   */
  override fun onFieldChange(localFieldId: Int, fieldId: Int): Boolean {
    return when (localFieldId) {
      0 -> onChangeField0(fieldId)
      1 -> onChangeField1(fieldId)
      2 -> onChangeField2(fieldId)
      3 -> onChangeField3(fieldId)
      4 -> onChangeField4(fieldId)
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

  private fun onChangeField3(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 8
      }
      return true
    }
    return false
  }

  private fun onChangeField4(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 16
      }
      return true
    }
    return false
  }

  /**
   * Copying and clearing under the lock means changes that arrive during this pass set fresh bits
   * for the next pass instead of being lost.
   */
  override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val viewModel = this.viewModel
    var nameValue: String? = null
    var viewsCountValue = 0
    var visibility = 0
    var resOrderValue: String? = null
    // 125 is the union of all read masks, so a change to bit 2 alone skips every read.
    if ((dirtyFlags and 125) != 0L) {
      // 97 = 64|32|1: name is re-read on a full rebind, a new view model or a name change, and
      // re-registering moves the observer to the current view model's field.
      if ((dirtyFlags and 97) != 0L) {
        val nameField = viewModel?.name
        updateRegistration(0, nameField)
        nameValue = nameField?.get()
      }
      if ((dirtyFlags and 100) != 0L) {
        val viewsCountField = viewModel?.viewsCount
        updateRegistration(2, viewsCountField)
        viewsCountValue = viewsCountField?.get() ?: 0
      }
      if ((dirtyFlags and 104) != 0L) {
        val showUnitSelectionData = viewModel?.showUnitSelection
        updateLiveDataRegistration(3, showUnitSelectionData)
        val showUnitSelection = showUnitSelectionData?.value ?: false
        // Records the taken branch: 256 when the flag is true, 128 when it is false.
        if ((dirtyFlags and 104) != 0L) {
          dirtyFlags = if (showUnitSelection) {
            dirtyFlags or 256
          } else {
            dirtyFlags or 128
          }
        }
        // View.VISIBLE (0) when the flag is true, otherwise View.GONE (8), so a null view model or
        // an unset LiveData hides the container.
        visibility = if (showUnitSelection) 0 else 8
      }
      if ((dirtyFlags and 112) != 0L) {
        val numSeatsField = viewModel?.numSeats
        updateRegistration(4, numSeatsField)
        // A null view model gives 0. numSeats serves as both the plural quantity and the format
        // argument; for example, 3 picks the resource's form for 3 and fills in 3.
        val numSeats = numSeatsField?.get() ?: 0
        seatsText.resources.getQuantityString(
            2131689472,
            numSeats, numSeats)
        resOrderValue = seatsText.resources.getQuantityString(
            2131689472,
            numSeats, numSeats)
      }
    }
    if ((dirtyFlags and 104) != 0L) {
      unitSelectionContainer.visibility = visibility
    }
    // 96 = 64|32: the view model goes to the included binding only on a full rebind or when the
    // view model changes.
    if ((dirtyFlags and 96) != 0L) {
      unitSelection.setViewModel(viewModel)
    }
    if ((dirtyFlags and 97) != 0L) {
      TextViewBindingAdapter.setText(nameText, nameValue)
    }
    if ((dirtyFlags and 100) != 0L) {
      TextViewBindingAdapter.setText(labelText, viewsCountValue.toString())
    }
    if ((dirtyFlags and 112) != 0L) {
      TextViewBindingAdapter.setText(seatsText, resOrderValue)
    }
    // Runs after the view model has been passed down, so the nested layout binds against the
    // current one.
    executeBindingsOn(unitSelection)
  }
}
