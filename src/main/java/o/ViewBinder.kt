/*
 * Binding adapters tie layout attributes to the custom views: they fill lists and drop-downs,
 * choose selections, toggle visibility, load images and format counts. The two text-change
 * adapters share boundWatchers, keyed by the view, so each view keeps at most one of their
 * watchers. On each edit that watcher clears the error, reports the text, and calls onInputChanged
 * last.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.BindingAdapter
import androidx.paging.PagedList
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyRecyclerView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import com.dalvifen.festivalcommunity.R
import app.SpinnerDataModel
import common.ImageLoader
import model.CopyableModel as DataModel
import java.util.WeakHashMap

/**
 * Weak keys let an entry go once its view is no longer referenced elsewhere.
 */
private val boundWatchers = WeakHashMap<Any, TextWatcher>()

/** Adds the watcher that a binding of owner made, taking off the one that its last binding added. */
private fun EditText.addBoundWatcher(owner: Any, watcher: TextWatcher) {
    // put returns the watcher stored earlier for owner, if any; removing it keeps a rebind from
    // stacking watchers, so one edit fires one callback.
    boundWatchers.put(owner, watcher)?.let { removeTextChangedListener(it) }
    addTextChangedListener(watcher)
}

@BindingAdapter("setHintRes")
fun MyTextInputLayout.setHintRes(res: Int?) {
    res?.let {
        editText.setHint(it)
    }
}

@BindingAdapter("bind_autocomplete")
fun MyAutoCompleteTextView.bindAutoComplete(
    viewModel: InputChangeListener
) {
    editText.removeTextChangedListener(this)
    editText.addBoundWatcher(this, object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

            // Blank text, including text of only spaces such as "  ", goes to onEmpty instead of
            // onTextInput.
            setError(null)
            textChangeCallback.invoke(s.toString())
            if (s.toString().trim().isNotBlank()) {
                onTextInput(s.toString())
            } else {
                onEmpty?.invoke(null)
            }
            viewModel.onInputChanged()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Records the text as it was before this edit.
            setOldText(s.toString())

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


        }
    })
}

@BindingAdapter(
    value = ["updateSelection", "validateOnSelect"],
    requireAll = false
)
fun MyAutoCompleteTextView.updateSelection(obj: Any?, validate: Boolean = false) {
    // Skips the call when the bound value equals the current selection; a value that is not a
    // DataModel becomes a null selection.
    if (obj != this.selectedItem) {
        setSelection(
            obj as? DataModel,
            validate
        )
    }
}

@BindingAdapter(
    value = ["setList", "scrollToBottom"],
    requireAll = false
)
fun <T> MyRecyclerView.bindList(list: List<T>?, scrollView: NestedScrollView?) {
    // A null list leaves the adapter's current items as they are and does not scroll.
    if (list == null) return

    // Plain adapters get a copy of the list and redraw every row, and paging adapters take it
    // through submitList; other adapter types get nothing, though the scroll below still runs.
    when (val adapter = this.adapter) {
        is BaseAdapter<*, *> -> {
            (adapter as BaseAdapter<T, *>).items = list.toMutableList()
            adapter.notifyDataSetChanged()
        }
        is BasePagingAdapter<*, *> -> {
            (adapter as BasePagingAdapter<T, *>).submitList(list as PagedList<T>)
        }
    }

    if (scrollView != null) {
        // The 600 ms delay gives the list time to lay out its new items. FOCUS_DOWN targets the
        // bottom of the scroll range.
        scrollView.postDelayed({ scrollView.fullScroll(View.FOCUS_DOWN) }, 600)
    }
}

@BindingAdapter(
    value = ["bindTextChanged"]
)
fun MyTextInputLayout.bindTextChanged(viewModel: InputChangeListener) {
    editText.removeTextChangedListener(this)
    editText.addBoundWatcher(this, object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

            setError(null)
            textChangeCallback.invoke(s.toString())
            // The icon changes only when endIconMode is not 500: it turns red for any text, even
            // one typed character, and is cleared for empty text.
            if (endIconMode != 500) {
                when {
                    (s?.length ?: 0) > 0 -> {
                        setEndItemIcon(R.color.all_red_100)
                    }
                    endIconMode == 500 -> {
                        setEndItemIcon(R.color.endItemIcon)
                    }
                    else -> {
                        setEndItemIcon(null)
                    }
                }
            }
            viewModel.onInputChanged()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

@BindingAdapter(value = ["setVisibleIf", "checkPermission"], requireAll = false)
fun View.setVisibleIf(visible: Boolean, checkPermission: Boolean? = true) {
    // The view is GONE unless both flags are true. checkPermission is true when unbound.
    // (Data binding ignores the Kotlin default and passes null for it; null counts as true.)
    visibility = if (visible && checkPermission != false) View.VISIBLE else View.GONE
}


@BindingAdapter(value = ["setImage", "stubImage"], requireAll = false)
fun ImageView.loadImage(url: String?, errorImage: Int? = null) {
    // A null url loads nothing and leaves the current image; a missing stubImage falls back to the
    // gray shape drawable.
    url?.let {
        ImageLoader.load(
            this,
            url,
            errorImage ?: R.drawable.all_shap_view_gray_4,
            false
        )
    }
}

@BindingAdapter(value = ["itemsWithSelection", "selectedId"], requireAll = false)
fun <T> MyAutoCompleteTextView.setItemsAndSelect(items: List<T>?, selectId: Int) {

    items?.let {
        setItems(
            (items as MutableList<DataModel>).toMutableList()
        )
        // select
        val selected = items.firstOrNull {
            (it as SpinnerDataModel).value == selectId
        }
        setSelection(
            selected as DataModel?
        )
    }

}

@BindingAdapter(value = ["setCount"])
fun TextView.setCount(number: Int) {
    // Zero shows empty text; 3 becomes the number_of_etc string formatted with "3".
    text = if (number != 0)
        resources.getString(R.string.number_of_etc, number.toString()) else ""
}
