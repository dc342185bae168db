package o

import android.content.Context
import android.widget.LinearLayout

/** The upload field of the dynamic form: its value is the list of files attached to it. */
class UploadingButtonsDynamic(context: Context) : LinearLayout(context), DynamicViewHandler {
    val attachedFiles: MutableList<Attachment> = mutableListOf()

    override fun getValue(): Any? = attachedFiles.toList()

    @Suppress("UNCHECKED_CAST")
    override fun setValue(value: Any?) {
        attachedFiles.clear()
        (value as? List<Attachment>)?.let { attachedFiles.addAll(it) }
    }
}
