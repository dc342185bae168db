/*
 * Binds a layout to a RequestServiceViewModel and a Context: a progress bar and two auto-complete
 * inputs, each with a hint, an item list and a selection. Setters and observed-field callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and refreshes only the views whose masks they hit. Slots 0–4 watch LiveData values and
 * slots 5–6 watch the service and subService ObservableFields. Two inverse listeners write user
 * picks back into those fields, so each selection is linked both ways. The Context is needed only
 * to turn hint resource ids into text.
 */
package o

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.databinding.DataBindingComponent
import com.dalvifen.festivalcommunity.R
import androidx.databinding.InverseBindingListener
import model.CopyableModel as DataModel
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView

public class IncludeServiceSpinnersBinding
/**
 * tag1 is the view array built by mapBindings: index 0 is the root ConstraintLayout, 1 and 2 the
 * two inputs, and 3 the progress bar.
 */
private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    tag1: Array<Any>,
) : ListAppsActivityContract(
    bindingComponent, root, tag1[3] as ProgressBar, tag1[1] as MyAutoCompleteTextView, tag1[2] as MyAutoCompleteTextView
){
    // Dirty bits: 0x1..0x40 observed fields, 0x80 context, 0x100 view model, 0x200 full rebind
    private var mDirtyFlags : Long = -1L
    // Pushes the selection of the second input back into the view model
    private val mCallback10 : InverseBindingListener = object : InverseBindingListener {
        // If there is no view model or no subService field, the selection is dropped. A
        // selected item that is not a TicketItem fails the cast.
        override fun onChange() {
            val view = mEditText2
            val selected = view.selectedItem
            // mViewModel is read when the event fires, not when the listener is built, so swapping
            // the view model needs no new listener.
            val viewModel = mViewModel
            if (viewModel != null) {
                val subService = viewModel.subService
                if (subService != null) {
                    // If the value changes, the field notifies the binding through slot 6, which
                    // marks 0x40 and pushes the selection back into the view on the next pass.
                    subService.set(selected as TicketItem?)
                }
            }
        }
    }
    // Pushes the selection of the first input back into the view model
    private val mCallback9 : InverseBindingListener = object : InverseBindingListener {
        // If there is no view model or no service field, the selection is dropped. A
        // selected item that is not a TicketTypeItem fails the cast.
        override fun onChange() {
            val view = mEditText1
            val selected = view.selectedItem
            val viewModel = mViewModel
            if (viewModel != null) {
                val service = viewModel.service
                if (service != null) {
                    // Same round trip as the second input, through slot 5 and bit 0x20.
                    service.set(selected as TicketTypeItem?)
                }
            }
        }
    }
    // Clearing the view tags and setting only the full-rebind bit makes the first executeBindings
    // run every block, including listener setup.
    init {
        (tag1[0] as ConstraintLayout).setTag(null)
        mProgress.setTag(null)
        mEditText1.setTag(null)
        mEditText2.setTag(null)
        // Stores this binding on the root view under a resource-id key.
        root.setTag(2131296440, this)
        synchronized(this) {
            mDirtyFlags = 0x200L
        }
        requestRebind()
    }
    // Collects six view slots from the inflated root, using sViewsWithIds to place the two input
    // ids.
    public constructor(bindingComponent : DataBindingComponent?, root : View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds)) {
    }
    // Resets the flags to 0x200 alone, which every block mask contains, so the next pass rebuilds
    // everything.
    public override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L
        }
        requestRebind();
    }
    // True from any set bit until executeBindings swaps the flags to zero.
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    // Bit 0x80 appears only in masks 0x381 and 0x388, so a new context re-resolves the two hints
    // and nothing else.
    public override fun setContext(context : Context?) {
        mContext = context;
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    // Bit 0x100 is in every block mask, so a new view model re-reads and re-registers all seven
    // observed values.
    public override fun setViewModel(viewModel : RequestServiceViewModel?) {
        mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    // Variable ids 2 and 9 are the context and the view model, as notifyPropertyChanged reports them.
    public override fun setVariable(variableId : Int, variable : Any?): Boolean {
        when (variableId) {
            // A variable of the wrong type throws ClassCastException here rather than returning
            // false.
            2 -> setContext(variable as Context?)
            9 -> setViewModel(variable as RequestServiceViewModel?)
            else -> return false
        }
        return true
    }
    // Returning true tells the binding base class that something is dirty and a rebind is needed.
    // An unknown slot returns false.
    public override fun onFieldChange(localFieldId : Int, `object` : Any?, fieldId : Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelLoading(fieldId);
            }
            1 -> {
                return onChangeViewModelError(fieldId);
            }
            2 -> {
                return onChangeViewModelEnabled(fieldId);
            }
            3 -> {
                return onChangeViewModelText(fieldId);
            }
            4 -> {
                return onChangeViewModelItems(fieldId);
            }
            5 -> {
                return onChangeViewModelHint(fieldId);
            }
            6 -> {
                return onChangeViewModelSelected(fieldId);
            }
        }
        return false;
    }
    // Only fieldId 0, the whole-object notification, marks a bit, and any other fieldId is
    // ignored. Slot 0 is registered to firstHint in executeBindings, so bit 0x1 refreshes the
    // first hint.
    private fun onChangeViewModelLoading(fieldId : Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    // Slot 1 holds loading, so bit 0x2 refreshes the progress visibility.
    private fun onChangeViewModelError(fieldId : Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    // Slot 2 holds secondItems, so bit 0x4 refreshes the second input's list.
    private fun onChangeViewModelEnabled(fieldId : Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    // Slot 3 holds secondHint, so bit 0x8 refreshes the second hint.
    private fun onChangeViewModelText(fieldId : Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    // Slot 5 holds the service field, so bit 0x20 refreshes the first input's selection.
    private fun onChangeViewModelHint(fieldId : Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }
    // Slot 4 holds the list built from firstSource, so bit 0x10 refreshes the first input's list.
    private fun onChangeViewModelItems(fieldId : Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }
    // Slot 6 holds subService, so bit 0x40 refreshes the second input's selection.
    private fun onChangeViewModelSelected(fieldId : Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }
    override fun executeBindings() {
        var dirtyFlags = 0L
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var ViewModelErrorViewVISIBLEViewGONE = 0
        var context = mContext
        var firstHintText: String? = null
        var secondHintText: String? = null
        var ViewModelSelectedGet0: TicketItem? = null
        var ViewModelItems: List<*>? = null
        var ViewModelItems2: List<*>? = null
        var ViewModelSelectedGet: TicketTypeItem? = null
        var viewModelLiveDataBooleanDEFAULTGet = false
        var viewModel = mViewModel
        // 0x3ff covers all ten bits, from 0x1 through the 0x200 full-rebind bit.
        if ((dirtyFlags and 0x3ffL) != 0L) {
            // 0x381 is 0x200 | 0x100 | 0x80 | 0x1, so this runs on a full rebind, a new view
            // model, a new context, or a firstHint change.
            if ((dirtyFlags and 0x381L) != 0L) {
                val firstHint: LiveData<*>?
                if (viewModel != null) {
                    firstHint = viewModel.firstHint
                } else {
                    firstHint = null
                }
                // Moves slot 0 onto this LiveData, or clears the slot when it is null, so later
                // value changes reach onFieldChange.
                updateLiveDataRegistration(0, firstHint)
                val firstHintRes: Int?
                if (firstHint != null) {
                    firstHintRes = firstHint.value as Int?
                } else {
                    firstHintRes = null
                }
                // A missing view model, LiveData or value all become 0. For example, a null value
                // gives 0, getString is skipped, and the hint is cleared to null.
                val firstHintId = firstHintRes ?: 0
                if (context != null && firstHintId != 0) {
                    firstHintText = context.getString(firstHintId)
                } else {
                    firstHintText = null
                }
            }
            // 0x302 leaves out the context bit, since visibility needs no resources.
            if ((dirtyFlags and 0x302L) != 0L) {
                val loading: LiveData<*>?
                if (viewModel != null) {
                    loading = viewModel.loading
                } else {
                    loading = null
                }
                updateLiveDataRegistration(1, loading)
                val loadingValue: Boolean?
                if (loading != null) {
                    loadingValue = loading.value as Boolean?
                } else {
                    loadingValue = null
                }
                viewModelLiveDataBooleanDEFAULTGet = loadingValue ?: false
                if ((dirtyFlags and 0x302L) != 0L) {
                    if (viewModelLiveDataBooleanDEFAULTGet) {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                    else {
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                }
                // A null loading value counts as false, so the progress bar is GONE unless loading
                // is true.
                ViewModelErrorViewVISIBLEViewGONE = if (viewModelLiveDataBooleanDEFAULTGet) View.VISIBLE else View.GONE
            }
            // 0x304 means a full rebind, a new view model, or a secondItems change.
            if ((dirtyFlags and 0x304L) != 0L) {
                val secondItems: LiveData<*>?
                if (viewModel != null) {
                    secondItems = viewModel.secondItems
                } else {
                    secondItems = null
                }
                updateLiveDataRegistration(2, secondItems)
                if (secondItems != null) {
                    ViewModelItems = secondItems.value as List<*>?
                } else {
                    ViewModelItems = null
                }
            }
            // Like the first hint, this needs a context, so bit 0x80 is included.
            if ((dirtyFlags and 0x388L) != 0L) {
                val secondHint: LiveData<*>?
                if (viewModel != null) {
                    secondHint = viewModel.secondHint
                } else {
                    secondHint = null
                }
                updateLiveDataRegistration(3, secondHint)
                val secondHintRes: Int?
                if (secondHint != null) {
                    secondHintRes = secondHint.value as Int?
                } else {
                    secondHintRes = null
                }
                val secondHintId = secondHintRes ?: 0
                if (context != null && secondHintId != 0) {
                    secondHintText = context.getString(secondHintId)
                } else {
                    secondHintText = null
                }
            }
            // 0x310 means a full rebind, a new view model, or a change on slot 4.
            if ((dirtyFlags and 0x310L) != 0L) {
                val item: MediatorLiveData<Any?>?
                if (viewModel != null) {
                    // List derived from firstSource, the service choices as they come
                    val firstSource = viewModel.firstSource
                    // Identity mapping: the mediator forwards each firstSource value unchanged.
                    val mapper: (Any?) -> Any? = { it }
                    // A new MediatorLiveData is built on every pass through this block, so slot 4
                    // is moved to the fresh object each time.
                    val mapped = MediatorLiveData<Any?>()
                    mapped.addSource(firstSource) { mapped.value = mapper(it) }
                    item = mapped
                } else {
                    item = null
                }
                updateLiveDataRegistration(4, item)
                if (item != null) {
                    // Reads the mediator's value at once. Its value is set only from the source
                    // observer added above.
                    ViewModelItems2 = item.value as List<*>?
                } else {
                    ViewModelItems2 = null
                }
            }
            if ((dirtyFlags and 0x320L) != 0L) {
                val ViewModelHint0: ObservableField<TicketTypeItem>?
                if (viewModel != null) {
                    ViewModelHint0 = viewModel.service
                } else {
                    ViewModelHint0 = null
                }
                // updateRegistration works on Observable objects rather than LiveData, so slot 5
                // follows ObservableField change callbacks.
                updateRegistration(5, ViewModelHint0)
                if (ViewModelHint0 != null) {
                    ViewModelSelectedGet = ViewModelHint0.get()
                } else {
                    ViewModelSelectedGet = null
                }
            }
            if ((dirtyFlags and 0x340L) != 0L) {
                val ViewModelSelected0: ObservableField<TicketItem>?
                if (viewModel != null) {
                    ViewModelSelected0 = viewModel.subService
                } else {
                    ViewModelSelected0 = null
                }
                updateRegistration(6, ViewModelSelected0)
                if (ViewModelSelected0 != null) {
                    ViewModelSelectedGet0 = ViewModelSelected0.get()
                } else {
                    ViewModelSelectedGet0 = null
                }
            }
        }
        if ((dirtyFlags and 0x302L) != 0L) {
            // The visibility is computed only inside the 0x302 block above, and this is guarded by
            // the same mask, so the value is fresh.
            mProgress.visibility = ViewModelErrorViewVISIBLEViewGONE
        }
        if ((dirtyFlags and 0x310L) != 0L) {
            // A null list leaves the input's previous items in place instead of clearing them.
            if (ViewModelItems2 != null) {
                mEditText1.updateList(ViewModelItems2 as List<DataModel>)
            }
        }
        // Listeners are attached only on a full rebind. This suffices because they read mViewModel
        // when they fire.
        if ((dirtyFlags and 0x200L) != 0L) {
            AutoCompleteBindings.setSelectionListener(mEditText1, mCallback9)
            AutoCompleteBindings.setSelectionListener(mEditText2, mCallback10)
        }
        if ((dirtyFlags and 0x381L) != 0L) {
            // Passing null removes any hint shown before.
            mEditText1.setHint(firstHintText)
        }
        if ((dirtyFlags and 0x320L) != 0L) {
            // The view is set from the service field. When that field is null, null is passed.
            AutoCompleteBindings.setSelection(mEditText1, ViewModelSelectedGet, false)
        }
        if ((dirtyFlags and 0x304L) != 0L) {
            if (ViewModelItems != null) {
                mEditText2.updateList(ViewModelItems as List<DataModel>)
            }
        }
        if ((dirtyFlags and 0x388L) != 0L) {
            mEditText2.setHint(secondHintText)
        }
        if ((dirtyFlags and 0x340L) != 0L) {
            // Mirrors the first input, driven by subService through slot 6.
            AutoCompleteBindings.setSelection(mEditText2, ViewModelSelectedGet0, false)
        }
    }
    companion object {
        /**
         * Maps the two input ids to the slot indexes that mapBindings fills for them.
         */
        private val sViewsWithIds : SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.editText1, 4);
            sViewsWithIds.put(R.id.editText2, 5);
        }
    }
}
