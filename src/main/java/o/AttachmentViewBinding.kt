/*
 * Binds an attachment field's views from the merge layout attachment_view. Its children land
 * directly in the parent, so there is no single root, and each view is looked up across all the
 * added roots.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.dalvifen.festivalcommunity.R
import com.melmevik.basemodel.project_base.views.MyButton
import com.melmevik.basemodel.project_base.views.MyRecyclerView

/** Binding of the merge layout attachment_view: an attachment field's title, upload buttons, attached files and error. */
class AttachmentViewBinding(component: DataBindingComponent?, roots: Array<View>) : BaseBinding(component, roots[0]) {
    @JvmField
    val titleTextView: TextView = find(roots, R.id.title_text_view)

    @JvmField
    val requiredLabel: TextView = find(roots, R.id.required_label)

    @JvmField
    val uploadImageButton: MyButton = find(roots, R.id.upload_image_button)

    @JvmField
    val uploadFileButton: MyButton = find(roots, R.id.upload_file_button)

    @JvmField
    val recyclerView: MyRecyclerView = find(roots, R.id.recycler_view)

    @JvmField
    val errorLabel: TextView = find(roots, R.id.error_label)

    companion object {
        /** Inflates the layout into parent (its views become parent's last children) and binds them. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AttachmentViewBinding {
            // Counting children before and after finds the views that were added. For example, a
            // parent with 3 children gaining 6 gives indices 3 to 8, and roots[0] becomes the
            // binding's root.
            val before = parent.childCount
            inflater.inflate(R.layout.attachment_view, parent, true)
            return AttachmentViewBinding(null, Array(parent.childCount - before) { parent.getChildAt(before + it) })
        }

        // findViewById also checks the view itself. firstNotNullOf throws NoSuchElementException
        // when no root holds the id.
        private fun <T : View> find(roots: Array<View>, id: Int): T =
            roots.firstNotNullOf { it.findViewById<T>(id) }
    }
}
