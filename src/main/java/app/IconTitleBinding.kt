/*
 * Holds the icon and title views of a ConstraintLayout root. bind finds both by id and throws if
 * either one is absent.
 */
package app

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class IconTitleBinding private constructor(
    @JvmField val root: ConstraintLayout,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView
) {

    companion object {
        @JvmStatic
        fun bind(view: View): IconTitleBinding {
            // Stays the icon's id if the icon is missing, and becomes the title's id only when the
            // icon was found but the title was not, so the message names the first absent view.
            var id = 2131296580
            val icon: ImageView? = view.findViewById(2131296580)
            if (icon != null) {
                val title: TextView? = view.findViewById(2131297021)
                if (title != null) {
                    return IconTitleBinding(view as ConstraintLayout, icon, title)
                }
                id = 2131297021
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
