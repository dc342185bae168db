package o

import java.io.File

/** Play Core's file helper, as the asset-pack tasks use it: deletes a file or a folder with its contents. */
object getLifecycleActivity {
    @JvmField
    val read = Deleter()

    class Deleter {
        fun write(file: File): Boolean = file.deleteRecursively()
    }
}
