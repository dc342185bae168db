/*
 * Binds one notification item to a card row and opens a screen when the card is tapped. setItem
 * and setNavigation store their value, set a dirty bit under a lock and request a rebind.
 * executeBindings takes those bits and copies the item's title, subtitle, formatted date and id
 * into three text views and a badge. The click listener is attached only on a full pass, and a
 * click builds a fragment through ItemLookup and hands it to the navigation holder.
 */
package o

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

/**
 * mapBindings fills a five-slot array for the root; slot 0 is the card, and the other four are
 * passed to the superclass as text views.
 */
class NotificationListItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, badge: Array<Any?>) : FieldMappingsBinding(bindingComponent, root, badge[3] as TextView, badge[4] as TextView, badge[1] as TextView, badge[2] as TextView), ClickBinder.Listener {

    /**
     * Bit 1 marks a new item, bit 2 a new navigation holder and bit 4 a full rebind; -1 sets every
     * bit until init narrows it to 4.
     */
    private var dirtyFlags = -1L

    private val cardView: CardView = badge[0] as CardView

    private val clickListener: View.OnClickListener

    init {
        this.cardView.tag = null
        this.nameView.tag = null
        this.dateView.tag = null
        this.subtitleView.tag = null
        this.badgeView.tag = null
        // Tags the root with this binding under that id so the binding can be found again from the
        // view.
        root.setTag(2131296440, this)
        // The listener is built with this binding as its Listener and the id 1, which onClick
        // receives but does not use.
        this.clickListener = ClickBinder(this, 1)
        synchronized(this) {
            // Only the full-rebind bit is set, so the first pass both attaches the click listener
            // and fills the texts.
            this.dirtyFlags = 4
        }
        this.requestRebind()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds))

    override fun hasPendingBindings(): Boolean {
        // True while any dirty bit is still unconsumed.
        synchronized(this) { return if (this.dirtyFlags != 0L) true else false }
    }

    override fun executeBindings() {
        val flags: Long
        // Flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks a new pass instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val badgenumber: NotificationItem? = this.item
        val name: String?
        var subtitle: String? = null
        val date: String?
        var badgeCount = 0
        // Bit 4 also passes this mask (4 and 5 = 4), so invalidateAll refills the texts; with no
        // item, every text becomes null and the badge count 0.
        if (flags and 5 != 0L && badgenumber != null) {
            name = badgenumber.title
            subtitle = badgenumber.subtitle
            // The badge count is the item's id.
            badgeCount = badgenumber.id
            date = DateFormatter.format(badgenumber.date, "dd/MM/yyyy hh:mm a")
        } else {
            date = null
            name = date
        }
        // Only a full rebind sets the listener: after setItem alone, flags is 1 and 1 and 4 = 0,
        // so the listener is left as it was.
        if (flags and 4 != 0L) {
            this.cardView.setOnClickListener(this.clickListener)
        }
        // After setNavigation alone, flags is 2 and 2 and 5 = 0, so a new holder changes no view
        // and is only read at click time.
        if (flags and 5 != 0L) {
            TextViewBindingAdapter.setText(this.nameView, name)
            TextViewBindingAdapter.setText(this.dateView, date)
            TextViewBindingAdapter.setText(this.subtitleView, subtitle)
            BadgeBindingAdapter.setCount(this.badgeView, badgeCount)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces any pending bits with 4, which still covers both the text and the
            // listener steps.
            this.dirtyFlags = 4
        }
        this.requestRebind()
    }

    override fun onClick(inint: Int, bview: View) {
        val navigation: NavigationHolder? = this.navigation
        val item = this.item

        // Nothing happens without a navigation holder or when the item id is 0; once a holder is
        // set, an item must already be set.
        if (navigation != null) {
            if (item!!.id != 0) {
                val itemLookup = ItemLookup(item.owner, item.id, item.key)
                // The lookup's source builds the fragment from the id as a Long and the key, and
                // the result must be a BaseFragment.
                val fragment = itemLookup.source.createFragment(itemLookup.id.toLong(), itemLookup.key) as BaseFragment<*, *>
                navigation.navigation.navigateTo(fragment, true)
            }
        }
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Any?, fieldIgnore: Int): Boolean {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false
    }

    override fun setItem(item: NotificationItem) {
        this.item = item
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        this.notifyPropertyChanged(8)
        this.requestRebind()
    }

    override fun setNavigation(navigation: NavigationHolder) {
        this.navigation = navigation
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        this.notifyPropertyChanged(9)
        this.requestRebind()
    }

    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray? = null
    }
}
