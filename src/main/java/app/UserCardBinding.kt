/*
 * Abstract data binding that exposes a user card's views: the card, a circular avatar, a recycler
 * list and four text views. It declares no observed local fields (count 0).
 */
package app

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.views.MyRecyclerView
import de.hdodenhof.circleimageview.CircleImageView

abstract class UserCardBinding protected constructor(
    bindingComponent: Any?,
    root: View,
    @JvmField val card: CardView,
    @JvmField val avatar: CircleImageView,
    @JvmField val recyclerView: MyRecyclerView,
    @JvmField val primaryText: TextView,
    @JvmField val secondaryText: TextView,
    @JvmField val tvUserCategory: TextView,
    @JvmField val headerText: TextView
) : ViewDataBinding(bindingComponent, root, 0)
