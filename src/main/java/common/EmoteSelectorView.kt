/*
 * A form field that shows a horizontal row of named images for the user to pick one. Each
 * constructor inflates the binding, sets up the list and creates the adapter. The adapter's
 * callback hides the footer, so an error shown by showError clears when the adapter reports an
 * event. getData hands the form the adapter's selected item, and required only toggles the
 * subtitle's visibility.
 */
package common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvifen.festivalcommunity.features.tickets.model.views.EmoteAdapter
import o.EvaluationEmojiLayoutBinding
import o.NamedImage

class EmoteSelectorView : ConstraintLayout, FormField {
    fun setEmotesList(namedImages: List<NamedImage>) {
        // The list is copied into a mutable list and the whole adapter is refreshed, so earlier
        // rows are dropped.
        mAdapter.items = namedImages.toMutableList()
        mAdapter.notifyDataSetChanged()
    }

    lateinit var mBinding: EvaluationEmojiLayoutBinding

    lateinit var titleTextView: TextView
    var mAdapter: EmoteAdapter
    /**
     * The setter touches mBinding, so it can only run after inflation. Assigning it before then
     * throws, because mBinding is lateinit.
     */
    var required: Boolean = true
        set(value) {
            field = value
            mBinding.subtitleTextView.visibility = if (field) View.VISIBLE else View.GONE
        }

    override fun getData(): Any? {
        return mAdapter.selectedItem
    }

    /**
     * A null error still makes the footer visible, with empty text.
     */
    override fun showError(error: String?) {
        CommonExtensions.hideKeyboard(this)
        mBinding.footerTextView.visibility = View.VISIBLE
        mBinding.footerTextView.text = error
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mBinding = EvaluationEmojiLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        titleTextView = mBinding.titleTextView
        // Here required still holds its default of true, so layouts inflated from XML always start
        // with the subtitle shown.
        mBinding.subtitleTextView.visibility = if (required) View.VISIBLE else View.GONE

        titleTextView.setTextColor(ContextCompat.getColor(context, 2131099687))
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        mAdapter = EmoteAdapter {
            mBinding.footerTextView.visibility = View.GONE
        }
        mBinding.recyclerView.adapter = mAdapter
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mBinding = EvaluationEmojiLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        titleTextView = mBinding.titleTextView
        mBinding.subtitleTextView.visibility = if (required) View.VISIBLE else View.GONE

        titleTextView.setTextColor(ContextCompat.getColor(context, 2131099687))
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mAdapter = EmoteAdapter {
            mBinding.footerTextView.visibility = View.GONE
        }
        mBinding.recyclerView.adapter = mAdapter
    }

    constructor(context: Context, required: Boolean) : super(context) {
        mBinding = EvaluationEmojiLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        titleTextView = mBinding.titleTextView
        // This reads the field's default, not the parameter. The parameter is applied at the end
        // of the constructor.
        mBinding.subtitleTextView.visibility = if (this.required) View.VISIBLE else View.GONE
        titleTextView.setTextColor(ContextCompat.getColor(context, 2131099687))

        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mAdapter = EmoteAdapter {
            mBinding.footerTextView.visibility = View.GONE
        }
        mBinding.recyclerView.adapter = mAdapter
        // This must follow inflation, because the setter updates mBinding.subtitleTextView.
        this.required = required
    }
}
