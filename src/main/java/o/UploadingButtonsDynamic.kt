package o

import android.content.Context
import android.widget.LinearLayout
import com.dalvifen.festivalcommunity.features.tickets.model.views.AttachedFilesAdapter

/**
 * The upload field of the dynamic form: its value is the list of files attached to it, which its
 * adapter holds and lists (the adapter refuses a repeated file and a sixth one with their messages).
 */
class UploadingButtonsDynamic(context: Context) : LinearLayout(context), DynamicViewHandler {
    val attachedFiles = AttachedFilesAdapter()

    override fun getValue(): Any? = attachedFiles.items.orEmpty().toList()

    @Suppress("UNCHECKED_CAST")
    override fun setValue(value: Any?) {
        attachedFiles.items = (value as? List<Attachment>).orEmpty().toMutableList()
        attachedFiles.notifyDataSetChanged()
    }
}
