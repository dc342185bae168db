package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import com.dalvifen.festivalcommunity.R

/** Binding of the merge layout layout_button_upload: an upload field's title, its image and file buttons and the list of attached files. */
class LayoutButtonUploadBinding(component: DataBindingComponent?, roots: Array<View>) : BaseBinding(component, roots[0]) {
    @JvmField
    val title: TextView = find(roots, R.id.upload_title)

    @JvmField
    val uploadImage: Button = find(roots, R.id.upload_image)

    @JvmField
    val uploadFile: Button = find(roots, R.id.upload_file)

    @JvmField
    val attachedFiles: RecyclerView = find(roots, R.id.upload_attached_files)

    companion object {
        /** Inflates the layout into parent (its views become parent's last children) and binds them. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LayoutButtonUploadBinding {
            val before = parent.childCount
            inflater.inflate(R.layout.layout_button_upload, parent, true)
            return LayoutButtonUploadBinding(null, Array(parent.childCount - before) { parent.getChildAt(before + it) })
        }

        private fun <T : View> find(roots: Array<View>, id: Int): T =
            roots.firstNotNullOf { it.findViewById<T>(id) }
    }
}
