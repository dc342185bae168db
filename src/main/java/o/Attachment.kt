package o

import java.io.File

/** A file the user attached to a form or a message: the file, its kind and the name it is listed under. */
data class Attachment(
    val file: File,
    val type: AttachmentType,
    val customName: String?
)
