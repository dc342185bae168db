/*
 * A form field view that shows a horizontal list of attached files, upload buttons, a required
 * marker and an error label. The init block inflates the binding into this layout, keeps its child
 * views and sets up the adapter. Each constructor runs init after its superclass call, so
 * setRequired can already use the binding. An adapter observer hides the error whenever items are
 * inserted or removed, so a message from showError lasts only until the attachment list changes.
 * getData gives the form the adapter's items.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmevik.basemodel.project_base.views.MyButton
import com.melmevik.basemodel.project_base.views.MyRecyclerView
import com.dalvifen.festivalcommunity.features.tickets.model.views.AttachedFilesAdapter
import common.CommonExtensions
import common.FormField

class AttachmentView : ConstraintLayout, FormField {
    lateinit var mAdapter : AttachedFilesAdapter
    var recyclerView: MyRecyclerView
    lateinit var mBinding: AttachmentViewBinding
     var titleTextView: TextView
    var uploadImageButton : MyButton
    var uploadFileButton : MyButton
    private var required = true
    /**
     * Must be assigned before the adapter reports any insertion or removal, because the observer
     * reads it and a lateinit property throws if read before it is set.
     */
    lateinit var uploadingButtonFileType :AttachmentType
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        mBinding = AttachmentViewBinding.inflate(inflater,this)
        uploadImageButton = mBinding.uploadImageButton
        uploadFileButton = mBinding.uploadFileButton
        recyclerView = mBinding.recyclerView
        titleTextView = mBinding.titleTextView
        mBinding.titleTextView.setTextColor(ContextCompat.getColor(context,2131099687))
        setupRecyclerView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Programmatic constructor: the required flag is applied after init has created the binding,
     * so the label lookup in setRequired works.
     */
    constructor(context: Context, required: Boolean) :
            super(context) {
                setRequired(required)

    }
    fun setRequired( required: Boolean) {
        this.required = required
        // GONE rather than INVISIBLE, so an optional field's label takes no space.
        mBinding.requiredLabel.visibility = if (this.required) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
    private fun setupRecyclerView(){
        mAdapter = AttachedFilesAdapter()
        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL,false))
        recyclerView. adapter = mAdapter
        // Only insertions and removals are routed to hide(); item changes and moves leave the
        // error label as it is.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                hide()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                hide()
            }

            // A change in the attached files clears the error label
            private fun hide() {
                mBinding.errorLabel.visibility = View.GONE
                when {
                    // For AllFileTypes the whole list is rebound after an insert or removal, not
                    // just the range that changed.
                    uploadingButtonFileType==AttachmentType.AllFileTypes -> {
                        recyclerView.adapter?.notifyDataSetChanged()
                    }
                }

            }
        })
    }

    fun setButtonsVisible(fileVisible: Boolean, imageVisible: Boolean) {
        uploadImageButton.visibility = if(imageVisible)View.VISIBLE else View.GONE
        uploadFileButton.visibility = if(fileVisible)View.VISIBLE else View.GONE
        // When only the file button shows, its end margin is dropped, and when only the image
        // button shows, its start margin is dropped; with both or neither visible the margins stay
        // as they are.
        when {
            fileVisible && !imageVisible -> {
                (uploadFileButton.layoutParams as LayoutParams).marginEnd = 0
            }
            imageVisible && !fileVisible -> {
                (uploadImageButton.layoutParams as LayoutParams).marginStart = 0
            }
        }
    }

    override fun showError(text: String?) {
        // Hides the keyboard, then shows the message; a null text leaves the label visible but
        // empty.
        CommonExtensions.hideKeyboard(this)
        mBinding.errorLabel.visibility = View.VISIBLE
        mBinding.errorLabel.text = text
    }

    fun setViewIndex(index: Int) {
    }

    /**
     * Returns the adapter's current items, the files attached so far.
     */
    override fun getData() =  mAdapter.items

    fun setAttachedFileType(fileType: AttachmentType) {

    }
}
