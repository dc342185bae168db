package o

import android.content.Context
import java.io.File

/**
 * Play Core's asset-pack sessions, as BaseGmsClient.LegacyClientCallbackAdapter (the task that deletes
 * a finished session's files) reads them.
 */
class getRealClientClassName {
    /** A pack's state: its status code, its name and its version. */
    class PackState(val read: Int, val `MediaBrowserCompat$CustomActionResultReceiver`: String, val write: Long)

    class Session(val IconCompatParcelizer: Int, val write: PackState)

    /** Where packs are stored: assetpacks/<pack>/<version>/<session> in the app's files. */
    class PackFiles(val write: Context) {
        fun IconCompatParcelizer(packName: String, sessionId: Int, version: Long): File =
            File(File(File(File(write.filesDir, "assetpacks"), packName), version.toString()), sessionId.toString())
    }

    class CustomActionResultReceiver(val write: PackFiles) {
        private val sessions = HashMap<Int, Session>()

        fun write(id: Int): Session =
            sessions[id] ?: throw `IMessengerCompat$Proxy`("Could not find session $id", id)
    }
}
