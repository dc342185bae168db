/*
 * Writes the given bitmap as a PNG into the app's external "Shared Images" folder, naming it after
 * the fragment view model's ticket id, and then offers it through a system share chooser. save
 * builds the share step as a local lambda and runs it only once the file is in place. The stream
 * is closed in finally. Any exception during folder, file or share work is printed and not
 * rethrown.
 */
package o

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BitmapSaver(
        private val fragment: GatePassDetailsFragment,
        private val bitmap: Bitmap
)
{

    fun save()
    {
        // The file is turned into a content URI through a FileProvider whose authority is the
        // package name plus ".provider", so the manifest must declare a provider with that
        // authority whose paths cover this folder.
        val onSaved: (File) -> Unit = { file ->
            
            val context: Context = fragment.requireContext()
            
            val uri: Uri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    file)
            
            val intent: Intent =
                    Intent(Intent.ACTION_SEND)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setType("image/png")
                            .putExtra(Intent.EXTRA_STREAM, uri)
            val createChooser: Intent = Intent.createChooser(intent, context.getString(R.string.share_image))
            val launches = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (p in launches)
            {
                // Each activity matching the send intent is granted read and write access to the
                // URI, because the intent itself carries no grant flags.
                context.grantUriPermission(p.activityInfo.packageName,
                        uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            context.startActivity(createChooser)
        }
        
        // Declared outside try so finally can close it; it stays null when the existing file is
        // reused.
        var out: FileOutputStream? = null
        val ticketId = fragment.viewModel.ticketId
        
        
        try {
            val folderOfficial: File? = App.getInstance()?.getExternalFilesDir("Shared Images")
            // mkdir creates only the last folder level and its result is ignored, so an already
            // existing folder is fine.
            folderOfficial?.mkdir()

            // For example, ticket id 57 gives QrCode57.png; a missing file also reports length 0,
            // so the first call writes it.
            val file = File(folderOfficial, "QrCode$ticketId.png")
            // An existing non-empty file for this ticket is shared as is
            if (file.length() == 0L)
            {
                out = FileOutputStream(file)
                // The quality value 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            onSaved(file)
            
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        finally
        {
            try
            {
                out?.flush()
                out?.close()
            }
            catch (e: IOException)
            {
                e.printStackTrace()
            }
        }
        
    }

}
