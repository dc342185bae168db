package o

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.melmevik.basemodel.project_base.views.MyButton
import com.melmevik.basemodel.project_base.views.MyRecyclerView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import kotlinx.coroutines.launch
import androidx.databinding.InverseBindingListener as TextBinding
import androidx.lifecycle.LifecycleOwner as LifecycleOwnerHolder
import app.BindingAdapters
import o.ClickBinder as ClickCallbackListener
import app.RatingFragmentBinding as EventBinding
import app.ValidationResult
import o.CollapseTitleToolbarBinding as AppBarView
import o.ResourceText as ResourceMessage
import o.StatsEvent as EventModel
import o.UnitInfoModel as ItemModel

/** The component the mapper hands over: null when the app sets none. */
typealias BindingComponent = androidx.databinding.DataBindingComponent?

class FragmentRequestAccountBinding : EventBinding, ClickCallbackListener.Listener {

    private var descriptionListener: TextBinding? = null
    private var subtitleListener: TextBinding? = null
    private var footerListener: TextBinding? = null
    private var titleListener: TextBinding? = null

    // Dirty bits 0x1..0x40 follow the local field ids, 0x80 the view model, 0x100 a full rebind.
    private var dirtyFlags: Long = -1L
    private val buttonClickListener: View.OnClickListener
    private val buttonSecondaryClickListener: View.OnClickListener

    companion object {
        /**
         * There are 14 binding slots. The included toolbar layout fills slot 8 under the root, and
         * the id map gives views slots 9 to 13.
         */
        private val includes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(14)
        private val viewsIdMap: SparseIntArray

        init {
            includes.layouts[0] = arrayOf("collapse_title_toolbar")
            includes.indexes[0] = intArrayOf(8)
            includes.layoutIds[0] = intArrayOf(2131492901)
            viewsIdMap = SparseIntArray()
            viewsIdMap.put(2131296710, 9)
            viewsIdMap.put(2131296732, 10)
            viewsIdMap.put(2131296973, 11)
            viewsIdMap.put(2131296404, 12)
            viewsIdMap.put(2131297068, 13)
        }
    }

    private constructor(bindingComponent: BindingComponent, root: View, bindings: Array<Any?>) : super(
            bindingComponent, root, bindings[6] as MyButton, bindings[7] as MyButton,
            bindings[8] as AppBarView, bindings[0] as androidx.coordinatorlayout.widget.CoordinatorLayout,
            bindings[2] as MyTextInputLayout, bindings[4] as MyTextInputLayout, bindings[1] as MyTextInputLayout,
            bindings[3] as MyTextInputLayout, bindings[10] as androidx.constraintlayout.widget.ConstraintLayout,
            bindings[5] as MyRecyclerView
    ) {

        // The text listeners write what is typed back into the view model.
        descriptionListener = object : TextBinding {
            // The write is skipped when no view model is set or the field is null.
            override fun onChange() {
                val layout = descriptionInput
                val text = layout.getText()
                val model = eventModel
                if (model != null) {
                    val observable = model.description
                    if (observable != null) {
                        observable.set(text)
                    }
                }
            }
        }
        subtitleListener = object : TextBinding {
            override fun onChange() {
                val layout = subtitleInput
                val text = layout.getText()
                val model = eventModel
                if (model != null) {
                    val observable = model.subtitle
                    if (observable != null) {
                        observable.set(text)
                    }
                }
            }
        }
        footerListener = object : TextBinding {
            override fun onChange() {
                val layout = footerInput
                val text = layout.getText()
                val model = eventModel
                if (model != null) {
                    val observable = model.footer
                    if (observable != null) {
                        observable.set(text)
                    }
                }
            }
        }
        titleListener = object : TextBinding {
            override fun onChange() {
                val layout = titleInput
                val text = layout.getText()
                val model = eventModel
                if (model != null) {
                    val observable = model.title
                    if (observable != null) {
                        observable.set(text)
                    }
                }
            }
        }
        dirtyFlags = -1L

        // These clear the layout tags that mapBindings used to find the views.
        this.buttonPrimary.setTag(null)
        this.buttonSecondary.setTag(null)
        setContainedBinding(childBinding)
        this.rootLayout.setTag(null)
        this.descriptionInput.setTag(null)
        this.subtitleInput.setTag(null)
        this.footerInput.setTag(null)
        this.titleInput.setTag(null)
        this.recyclerView.setTag(null)
        // The root is tagged with this binding so the binding can be looked up from the view.
        root.setTag(2131296440, this)
        buttonClickListener = ClickCallbackListener(this, 1)
        buttonSecondaryClickListener = ClickCallbackListener(this, 2)

        synchronized(this) {
            // Every read mask includes 0x100, so this single bit makes the first pass read and set
            // everything.
            dirtyFlags = 0x100L
        }

        childBinding.invalidateAll()
        requestRebind()
    }

    constructor(bindingComponent: BindingComponent, root: View) : this(
            bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 14, includes, viewsIdMap
    )
    )

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L
        }
        childBinding.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // Bindings are pending if this binding has any dirty bit or the child still has pending
        // bindings.
        if (childBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun setEvent(event: EventModel?) {
        this.eventModel = event
        synchronized(this) {
            // A new view model sets 0x80, which is part of every field mask, so all model fields
            // are reread and re-registered.
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    override fun setLifecycleOwner(owner: LifecycleOwnerHolder?) {
        super.setLifecycleOwner(owner)
        // The child binding gets the same owner so its observers follow the same lifecycle.
        childBinding.setLifecycleOwner(owner)
    }

    /**
     * Local field ids 0 to 6 map to dirty bit 1 shl id, so id 5 gives 0x20. Only fieldId 0 marks
     * the field dirty; any other id returns false, unhandled.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeTitle(fieldId)

            1 -> onChangeDescription(fieldId)

            2 -> onChangeSubtitle(fieldId)

            3 -> onChangeItems(fieldId)

            4 -> onChangeChildBinding(fieldId)

            5 -> onChangeSelectedIndex(fieldId)

            6 -> onChangeFooter(fieldId)
            else -> false
        }
    }

    private fun onChangeTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeDescription(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeSubtitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeChildBinding(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeSelectedIndex(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeFooter(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // Flags are copied and cleared under the lock. A change flagged while this pass runs then
        // lands in the next pass instead of being wiped out.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val model = eventModel

        var footer: String? = null
        var title: String? = null
        var selectedIndex: Int? = null
        var subtitle: String? = null
        var description: String? = null
        var items: List<ItemModel>? = null
        // The mask 0x1ef covers every dirty bit except 0x10, so a change in the included child
        // binding alone rereads no model field. The child is still bound at the end of this
        // method.
        if ((dirtyFlags and 0x1efL) != 0L) {
            // Each field is reread when its own bit, the view model bit 0x80 or the full-rebind
            // bit 0x100 is set. For example, 0x181 = 0x100 + 0x80 + 0x1 for the title.
            if ((dirtyFlags and 0x181L) != 0L) {
                val titleField = model?.title
                updateRegistration(0, titleField)
                title = titleField?.get()
            }
            if ((dirtyFlags and 0x182L) != 0L) {
                val descriptionField = model?.description
                updateRegistration(1, descriptionField)
                description = descriptionField?.get()
            }
            if ((dirtyFlags and 0x184L) != 0L) {
                val subtitleField = model?.subtitle
                updateRegistration(2, subtitleField)
                subtitle = subtitleField?.get()
            }
            if ((dirtyFlags and 0x188L) != 0L) {
                val itemsData = model?.items
                updateLiveDataRegistration(3, itemsData)
                items = itemsData?.value
            }
            if ((dirtyFlags and 0x1a0L) != 0L) {
                val selectedIndexData = model?.selectedIndex
                updateLiveDataRegistration(5, selectedIndexData)
                selectedIndex = selectedIndexData?.value
            }
            if ((dirtyFlags and 0x1c0L) != 0L) {
                val footerField = model?.footer
                updateRegistration(6, footerField)
                footer = footerField?.get()
            }
        }
        // Click and text listeners are attached only on a full rebind, which the constructor and
        // invalidateAll request. setEvent alone never reattaches them.
        if ((dirtyFlags and 0x100L) != 0L) {
            this.buttonPrimary.setOnClickListener(this.buttonClickListener)
            this.buttonSecondary.setOnClickListener(buttonSecondaryClickListener)

            BindingAdapters.setListener(descriptionInput, descriptionListener)
            BindingAdapters.setListener(subtitleInput, subtitleListener)
            BindingAdapters.setListener(footerInput, footerListener)
            BindingAdapters.setListener(titleInput, titleListener)
        }
        if ((dirtyFlags and 0x182L) != 0L) {
            val layout = descriptionInput
            // Text is set only when it differs. Writing the same value again would only feed back
            // through the text listener into the view model.
            if (description != layout.getText()) {
                layout.setText(description)
            }
        }
        if ((dirtyFlags and 0x184L) != 0L) {
            val layout = subtitleInput
            if (subtitle != layout.getText()) {
                layout.setText(subtitle)
            }
        }
        if ((dirtyFlags and 0x1c0L) != 0L) {
            val layout = footerInput
            if (footer != layout.getText()) {
                layout.setText(footer)
            }
        }
        if ((dirtyFlags and 0x181L) != 0L) {
            val layout = titleInput
            if (title != layout.getText()) {
                layout.setText(title)
            }
        }
        if ((dirtyFlags and 0x1a0L) != 0L) {
            // Refresh the row of the selected item.
            val adapter = this.recyclerView.adapter
            // Only a BaseAdapter gets the row refresh. A null selected index refreshes row 0.
            if (BaseAdapter::class.java.isInstance(adapter)) {
                adapter?.notifyItemChanged(selectedIndex ?: 0)
            }
        }
        if ((dirtyFlags and 0x188L) != 0L) {
            // A null list is passed on as is.
            BindingAdapters.setAdapterItems(this.recyclerView, items, null as androidx.core.widget.NestedScrollView?)
        }
        // The child binding is executed after this binding's own views are set.
        executeBindingsOn(childBinding)
    }

    override fun onClick(sourceId: Int, view: View) {
        // Source id 1 is the primary button, which adds an item. Source id 2 is the secondary
        // button, which validates and saves; ids match the ClickCallbackListener instances.
        if (sourceId != 1) {
            if (sourceId == 2) {
                val model = eventModel
                if (model != null) {
                    // A null footer becomes an empty string. Description and title are trimmed,
                    // with null read as empty; the subtitle is passed unchanged.
                    var footerValue = model.footer.get()
                    if (footerValue == null) {
                        footerValue = ""
                    }
                    val descriptionValue = model.description.get()?.trim() ?: ""
                    val titleValue = model.title.get()?.trim() ?: ""
                    val subtitleValue = model.subtitle.get()
                    model.validation = ValidationResult(footerValue, descriptionValue, titleValue, subtitleValue)

                    var valid = true
                    val validation = model.validation
                    if (validation != null) {
                        // A blank footer and a footer that fails the format check post different
                        // error ids.
                        if (validation.footer.isNullOrBlank()) {
                            model.footerError.value = 2131820849
                            valid = false
                        } else {
                            if (InputValidator.isValidFooter(validation.footer)) {
                                valid = true
                            } else {
                                model.footerError.value = 2131820718
                                valid = false
                            }
                        }
                        // At least one of description and title has to be filled in.
                        if (!validation.description.isNullOrBlank() || !validation.title.isNullOrBlank()) {
                            if (!validation.description.isNullOrBlank()) {
                                if (!InputValidator.isValidDescription(validation.description)) {
                                    model.descriptionError.value = 2131820717
                                    valid = false
                                }
                            }
                            if (!validation.title.isNullOrBlank()) {
                                if (!InputValidator.isValidTitle(validation.title ?: "")) {
                                    model.titleError.value = 2131820719
                                    valid = false
                                }
                            }
                        } else {
                            // Neither description nor title is filled, so a general message is
                            // shown instead of a field error.
                            model.message.value = ResourceMessage(2131820654)
                            valid = false
                        }
                    }
                    // Saving is launched only when both the model's own check and every field
                    // check above pass. Any failed check leaves valid false.
                    if (model.isValid() && valid) {
                        model.scope.launch {
                            model.save()
                        }
                    }
                }
            }
        } else {
            val model = eventModel
            // The new empty item is added to the live list in place. The selected index becomes
            // its position: 3 items after the add gives 2, and a null list gives 0.
            if (model != null && model.isValid()) {
                val list = model.items.value
                list?.add(ItemModel())
                val updatedList = model.items.value
                model.selectedIndex.value = if (updatedList != null) updatedList.size - 1 else 0
            }
        }
    }
}
