/*
 * Declares a data-binding base for a screen with two buttons, a toolbar binding, four text inputs
 * and a list, plus a nested header binding for a settings profile screen. The base exposes its
 * views under alias names and keeps the bound StatsEvent in eventModel. The header binding records
 * pending work as dirty-flag bits that its setters and field changes set. executeBindings then
 * clears them, registers on the image url field, loads the avatar and attaches the click that
 * opens an image picker.
 */
package app

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.views.MyButton
import com.melmevik.basemodel.project_base.views.MyRecyclerView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import de.hdodenhof.circleimageview.CircleImageView
import o.CollapseTitleToolbarBinding as ActionView
import o.ImagePickerCallback
import o.ProfileFragment
import o.SettingsViewModel
import o.StatsEvent
import o.ClickBinder as ClickCallbackListener
import o.loadImage

abstract class RatingFragmentBinding protected constructor(_bindingComponent: Any?, _root: View,
                                       val saveButton: MyButton,
                                       val cancelButton: MyButton,
                                       val actionView: ActionView,
                                       val coordinatorLayout: CoordinatorLayout,
                                       val textInputLayout1: MyTextInputLayout,
                                       val textInputLayout2: MyTextInputLayout,
                                       val textInputLayout3: MyTextInputLayout,
                                       val textInputLayout4: MyTextInputLayout,
                                       val rootLayout: ConstraintLayout,
                                       val recyclerView: MyRecyclerView
) : ViewDataBinding (_bindingComponent, _root, 7) {

    /**
     * Backing value for viewModel; setEvent must store into it, or the getter returns the old
     * event.
     */
    protected var eventModel: StatsEvent? = null

    abstract fun setEvent(event: StatsEvent?)

    // The names the concrete binding and the request-account screen (RequestAccountFragment) use: the first button
    // adds a unit, the second sends the request; the fields are e-mail, mobile, name and notes.
    val buttonPrimary: MyButton get() = saveButton
    val buttonSecondary: MyButton get() = cancelButton
    val childBinding: ActionView get() = actionView
    val appBar: ActionView get() = actionView
    val descriptionInput: MyTextInputLayout get() = textInputLayout1
    val titleInput: MyTextInputLayout get() = textInputLayout2
    val footerInput: MyTextInputLayout get() = textInputLayout3
    val subtitleInput: MyTextInputLayout get() = textInputLayout4

    /** The view model shown; setting it binds the views to it. */
    var viewModel: StatsEvent?
        get() = eventModel
        set(value) = setEvent(value)

    // No variable is set by id here: the screen calls setEvent.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false


    class SettingsProfileFragmentHeaderBindingImpl:
            SettingsProfileFragmentHeaderBinding,
            ClickCallbackListener.Listener {

        // listeners
        private val mCallback2: View.OnClickListener

        /**
         * Bits: 0x1 means the profileImageUrl value changed, 0x2 that profileFragment was set, 0x4
         * that viewModel was set, and 0x8 a full invalidation. All bits stay set until the
         * constructor calls invalidateAll.
         */
        private var dirtyFlags = -1L

        /**
         * mapBindings fills an 8-slot array from the root; slots 3 to 7 hold the views listed in
         * sViewsWithIds.
         */
        constructor(bindingComponent: DataBindingComponent, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds))

        private constructor(bindingComponent: DataBindingComponent, root: View, bindings: Array<Any?>) : super(bindingComponent, root, bindings[1] as ConstraintLayout, bindings[2] as CircleImageView) {
            this.actionLayout.tag = null
            this.avatar.tag = null
            (bindings[0] as ConstraintLayout)
                    .setTag(null)
            // Stores this binding on the root under a tag key so it can be found from that view.
            root.setTag(2131296440, this)

            // Created before invalidateAll so the first pass has a listener to attach; its id 1
            // reaches onClick.
            mCallback2 = ClickCallbackListener(this, 1)
            invalidateAll()
        }

        override fun invalidateAll() {
            synchronized(this) {
                // Sets only 0x8, but every check in executeBindings includes it, so one pass
                // rebinds both the click listener and the avatar.
                dirtyFlags = 0x8.toLong()
            }
            requestRebind()
        }

        override fun hasPendingBindings(): Boolean {
            synchronized(this) {
                return if (dirtyFlags != 0L) {
                    true
                } else false
            }
        }

        /**
         * Bit 0x2 alone rebinds no view; onClick reads profileFragment at the time of the click.
         */
        override fun setProfileFragment(profileFragment: ProfileFragment?) {
            this.profileFragment = profileFragment
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2.toLong()
            }
            notifyPropertyChanged(4)
            super.requestRebind()
        }

        /**
         * Bit 0x4 makes the next pass re-read profileImageUrl, re-register on it and reload the
         * avatar, without reattaching the click listener.
         */
        override fun setViewModel(viewModel: SettingsViewModel?) {
            this.viewModel = viewModel
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4.toLong()
            }
            notifyPropertyChanged(9)
            super.requestRebind()
        }

        /**
         * Only slot 0, the url field registered in executeBindings, is handled; returning true
         * asks for a rebind.
         */
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            when (localFieldId) {
                0 -> return onChangeViewModel(`object`, fieldId)
            }
            return false
        }

        private fun onChangeViewModel(`object`: Any?, fieldId: Int): Boolean {
            // Any field id other than 0 returns false, so no rebind is scheduled.
            when (fieldId) {
                0 -> {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1.toLong()
                    }
                    return true
                }
            }
            return false
        }

        override fun executeBindings() {
            var dirtyFlags = 0L
            // viewModel.profileImageUrl
            var viewModelProfileImageUrl: ObservableField<String>? = null
            // viewModel
            var viewModel: SettingsViewModel? = null
            var viewModelProfileImageUrlGet: String? = null

            // Copy and clear the flags under the setters' lock, so a change that arrives during
            // this pass sets bits for the next one.
            synchronized(this) {
                dirtyFlags = this.dirtyFlags
                this.dirtyFlags = 0
            }

            viewModel = this.viewModel

            if ((dirtyFlags and 0xfL) != 0L) {


                // 0xd is 0x1, 0x4 and 0x8 together. Example: after setViewModel alone the flags
                // are 0x4; 0x4 and 0xd gives 0x4, so this block runs.
                if ((dirtyFlags and 0xdL) != 0L) {

                    if (viewModel != null) {
                        // read viewModel.profileImageUrl
                        viewModelProfileImageUrl = viewModel.profileImageUrl
                    }

                    // Runs even when the field is null, so slot 0 follows only the current field
                    // or is cleared.
                    updateRegistration(0, viewModelProfileImageUrl)


                    if (viewModelProfileImageUrl != null) {
                        // read viewModel.profileImageUrl.get()
                        viewModelProfileImageUrlGet = viewModelProfileImageUrl.get()
                    }
                }
            }
            // batch finished
            if ((dirtyFlags and 0x8L) != 0L) {
                this.actionLayout.setOnClickListener(mCallback2)
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                this.avatar.loadImage(viewModelProfileImageUrlGet, 2131230821)
            }
        }
        // Listener Stub Implementations
        override fun onClick(position: Int, view: View?) {
            // profileFragment
            val profileFragment = this.profileFragment
            // profileFragment != null

            profileFragment?.run {
                // Runs only when profileFragment is set; position is ignored. The picker gets two
                // strings from the fragment, request code 60 and a callback bound to that
                // fragment.
                val option1 = getString(2131820600)
                val option2 = getString(2131820952)
                pickImage(
                        callback = ImagePickerCallback(this),
                        option1 = option1,
                        option2 = option2,
                        requestCode = 60)
            }
        }
        companion object {

            private val sIncludes: ViewDataBinding.IncludedLayouts?
            private val sViewsWithIds: SparseIntArray

            /**
             * There are no included layouts; each view id maps to its slot, 3 to 7, in the
             * bindings array.
             */
            init {
                sIncludes = null
                sViewsWithIds = SparseIntArray()
                sViewsWithIds.put(2131296800, 3)
                sViewsWithIds.put(2131296414, 4)
                sViewsWithIds.put(2131296552, 5)
                sViewsWithIds.put(2131296435, 6)
                sViewsWithIds.put(2131296818, 7)
            }
        }

    }

}
