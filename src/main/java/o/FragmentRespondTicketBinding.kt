package o

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import model.CopyableModel as DataModel
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyButton
import com.melmevik.basemodel.project_base.views.MyImageView
import com.melmevik.basemodel.project_base.views.MyRecyclerView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import kotlinx.coroutines.launch
import androidx.databinding.DataBindingComponent as BindingComponent
import androidx.databinding.InverseBindingListener as Updater
import app.TicketRespondType
import kotlin.jvm.internal.Ref
import o.AutoCompleteBindings as ViewAdapters
import o.ClickBinder as ClickCallbackListener
import o.`PendingResultUtil$ResultConverter` as AbstractFormBinding
import o.RespondTicketFragment
import o.RespondTicketViewModel

/**
 * Child views come from the mapped array by slot: 0 container, 1 input layout, 2 auto-complete, 3
 * image, 4 submit button, 11 recycler view.
 */
class FragmentRespondTicketBinding private constructor(margin: BindingComponent?, view: View, os: Array<Any?>) : AbstractFormBinding(margin, view
        , os[0] as ConstraintLayout?, os[4] as MyButton?, os[3] as MyImageView?, os[11] as MyRecyclerView?, os[2] as MyAutoCompleteTextView?, os[1] as MyTextInputLayout?), ClickCallbackListener.Listener {
  /**
   * Dirty bits: 1 errorRes, 2 items, 4 textValue, 8 otherErrorRes, 16 validation, 32 model, 64
   * full rebind. Starting at -1 marks every bit dirty.
   */
  private var dirtyFlags: Long = -1

  private val clickListener1: View.OnClickListener

  private val clickListener2: View.OnClickListener

  private val inputCallback: Updater

  private val autoCompleteCallback: Updater

  /**
   * Maps 12 view slots. Slots 0-4 come from tagged views and 5-11 from sViewsWithIds.
   */
  constructor(margin: BindingComponent?, view: View) : this(margin, view, ViewDataBinding.mapBindings(margin, view, 12, FragmentRespondTicketBinding.sIncludes, FragmentRespondTicketBinding.sViewsWithIds))
  init {
    // Writes the text typed into the input layout back to the view model
    this.inputCallback = object : Updater {
      override fun onChange() {
        val toModelTextValue = inputLayout.text
        val currentViewModelTextValue = model
        if (currentViewModelTextValue != null) {
          val profileViewModel = currentViewModelTextValue.mViewModel as RespondTicketViewModel?
          if (profileViewModel != null) {
            val textValueField = profileViewModel.textValue
            if (textValueField != null) textValueField.set(toModelTextValue)
          }

        }
      }
    }

    // Writes the validation result of the auto-complete view back to the view model
    this.autoCompleteCallback = object : Updater {
      override fun onChange() {
        val toModelValidation = autoCompleteText.validationResult
        val currentViewModelValidation = model
        if (currentViewModelValidation != null) {
          val profileViewModel = currentViewModelValidation.mViewModel as RespondTicketViewModel?
          if (profileViewModel != null) {
            val validationField = profileViewModel.validation

            if (validationField != null) validationField.set(toModelValidation as TicketRespondType?)
          }

        }
      }
    }

    // Clears the layout tags so the binding's own tag on the root view is the only marker.
    this.container.tag = null
    this.submitButton.tag = null
    this.imageView.tag = null
    this.autoCompleteText.tag = null
    this.inputLayout.tag = null
    view.setTag(R.id.dataBinding, this)
    // These ids must match the cases in onClick: 2 is the submit button, 1 is the image view.
    this.clickListener1 = ClickCallbackListener(this, 2)
    this.clickListener2 = ClickCallbackListener(this, 1)
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than OR-ing them, since 64 already makes every mask in
      // executeBindings match.
      dirtyFlags = 64
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized (this) {
      if (dirtyFlags != (0).toLong()) {
        return true
      }
    }
    return false
  }

  override fun setFragment(model: RespondTicketFragment?) {
    this.model = model
    synchronized (this) {
      // Bit 32 is part of every per-field mask, so a new model re-reads all five fields.
      dirtyFlags = dirtyFlags or 32
    }
    notifyPropertyChanged(4)
    super.requestRebind()
  }

  /**
   * localFieldId is the registration slot used in executeBindings, and its dirty bit is 1 shl
   * slot. Field id 0 means the whole observable changed; any other id is ignored and returns
   * false.
   */
  override fun RemoteActionCompatParcelizer(localFieldId: Int, localFieldId1: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeErrorRes(localFieldId1)
      }
      1 -> {
        return onChangeItems(localFieldId1)
      }
      2 -> {
        return onChangeTextValue(localFieldId1)
      }
      3 -> {
        return onChangeHintRes(localFieldId1)
      }
      4 -> {
        return onChangeValidation(localFieldId1)
      }
    }
    return false
  }

  private fun onChangeErrorRes(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized (this) {
          dirtyFlags = dirtyFlags or 1
        }
        return true
      }

    }
    return false
  }

  private fun onChangeItems(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized (this) {
          dirtyFlags = dirtyFlags or 2
        }
        return true
      }

    }
    return false
  }

  private fun onChangeTextValue(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized (this) {
          dirtyFlags = dirtyFlags or 4
        }
        return true
      }

    }
    return false
  }

  private fun onChangeHintRes(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized (this) {
          dirtyFlags = dirtyFlags or 8
        }
        return true
      }

    }
    return false
  }

  private fun onChangeValidation(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized (this) {
          dirtyFlags = dirtyFlags or 16
        }
        return true
      }

    }
    return false
  }

  override fun executeBindings() {
    var errorResProfileViewModelErrorRes: Int? = null
    var itemsProfileViewModelGetModel: List<DataModel>? = null
    var textValueProfileViewModelTextValue: String? = null
    var hintResProfileViewModelHintRes: Int? = null
    var validationProfileViewModelValidation: TicketRespondType? = null

    // The flags are copied and cleared under the lock, so a change made during this pass sets new
    // bits and schedules another pass instead of being lost.
    var dirtyFlags: Long = 0
    synchronized (this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val currentModel = model

    // 127 covers bits 1 to 64. The masks below are the field bit plus 32 and 64, e.g. 97 = 64 + 32
    // + 1 for errorRes.
    if (dirtyFlags and 127 != 0L) {
      val currentViewModel = if (currentModel != null) currentModel.mViewModel as RespondTicketViewModel? else null

      if (dirtyFlags and 97 != 0L) {
        val currentVmErrorRes = if (currentViewModel != null) currentViewModel.errorRes else null
        // Re-registers slot 0 on the current LiveData, so a replaced model stops notifying through
        // the old one.
        updateLiveDataRegistration(0, currentVmErrorRes)

        if (currentVmErrorRes != null) {
          errorResProfileViewModelErrorRes = currentVmErrorRes.value
        }
      }
      if (dirtyFlags and 98 != 0L) {
        val currentVmItems = if (currentViewModel != null) currentViewModel.items else null
        updateLiveDataRegistration(1, currentVmItems)

        if (currentVmItems != null) {
          itemsProfileViewModelGetModel = currentVmItems.value
        }
      }
      if (dirtyFlags and 100 != 0L) {
        val currentVmTextValue = if (currentViewModel != null) currentViewModel.textValue else null
        updateRegistration(2, currentVmTextValue)

        if (currentVmTextValue != null) {
          textValueProfileViewModelTextValue = currentVmTextValue.get()
        }
      }
      if (dirtyFlags and 104 != 0L) {
        val currentVmHintRes = if (currentViewModel != null) currentViewModel.otherErrorRes else null
        updateLiveDataRegistration(3, currentVmHintRes)

        if (currentVmHintRes != null) {
          hintResProfileViewModelHintRes = currentVmHintRes.value
        }
      }
      if (dirtyFlags and 112 != 0L) {
        val currentVmValidation = if (currentViewModel != null) currentViewModel.validation else null
        updateRegistration(4, currentVmValidation)

        if (currentVmValidation != null) {
          validationProfileViewModelValidation = currentVmValidation.get()
        }
      }
    }

    // Listeners, callbacks and the hint are set only on a full rebind, not on a model change.
    if (dirtyFlags and 64 != 0L) {
      (this.submitButton ).setOnClickListener(clickListener1)
      (this.imageView ).setOnClickListener(clickListener2)
      ViewAdapters.setSelectionListener(this.autoCompleteText , autoCompleteCallback)
      this.inputLayout.setHintRes(2131820853)
      ViewAdapters.setTextListener(this.inputLayout, inputCallback)
    }
    if (dirtyFlags and 98 != 0L) {
      if (itemsProfileViewModelGetModel != null) {
        this.autoCompleteText.setItems(itemsProfileViewModelGetModel as MutableList<DataModel>)
      }
    }
    if (dirtyFlags and 97 != 0L) {
      (this.autoCompleteText ).setErrorRes(errorResProfileViewModelErrorRes)
    }
    if (dirtyFlags and 112 != 0L) {
      ViewAdapters.setSelection(this.autoCompleteText, validationProfileViewModelValidation, false)
    }
    if (dirtyFlags and 100 != 0L) {
      // Equal text is not written back, so text that came from inputCallback does not go through
      // setText and the watcher again.
      if (textValueProfileViewModelTextValue != this.inputLayout.text) {
        this.inputLayout.setText(textValueProfileViewModelTextValue)
      }
    }
    if (dirtyFlags and 104 != 0L) {
      (this.inputLayout ).setErrorRes(hintResProfileViewModelHintRes)
    }
  }

  // sourceId 1: image view, sourceId 2: submit button
  override fun onClick(sourceId: Int, view: View?) {

    when (sourceId) {
      1 -> {
        val currentModel = model
        if (currentModel != null ) {
          val message = currentModel.getString(2131820600)
          val positiveText = currentModel.getString(2131820952)

          currentModel.pickImage(onImagePicked = currentModel::onImageChosen, message = message, positiveText = positiveText, requestCode = 60)
        }

      }
      2 -> {
        val currentModel = model
        if (currentModel != null ) {
          val profileViewModel = currentModel.mViewModel as RespondTicketViewModel?
          if (profileViewModel != null && view != null) {

            val viewId = view.id

            val options = Ref.BooleanRef()
            options.element = true
            // Runs in viewModelScope, so saving is cancelled when the view model is cleared.
            profileViewModel.viewModelScope.launch { profileViewModel.validateAndSave(options, viewId) }

          }

        }

      }
    }
  }
  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts? = null
    private val sViewsWithIds: SparseIntArray
    init {
      sViewsWithIds = SparseIntArray()
      sViewsWithIds.put(R.id.imageView, 5)
      sViewsWithIds.put(R.id.students, 6)
      sViewsWithIds.put(R.id.textView, 7)
      sViewsWithIds.put(R.id.unisex, 8)
      sViewsWithIds.put(R.id.study_time, 9)
      sViewsWithIds.put(R.id.submit, 10)
      sViewsWithIds.put(R.id.recyclerView, 11)
    }
  }
}
