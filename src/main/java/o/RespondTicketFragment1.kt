/*
 * Wraps a RespondTicketFragment as a (File, String) function that adds each picked file to its
 * adapter as an Image attachment.
 */
package o

import java.io.File
import kotlin.jvm.internal.Lambda

class RespondTicketFragment1(private val fragment : RespondTicketFragment) : Lambda<Unit>(2), Function2<File, String, Unit> {
    override fun invoke(file: File, type: String) {
        fragment.attachedFilesAdapter.addAttachment(Attachment(file, AttachmentType.Image, type))
    }
}
