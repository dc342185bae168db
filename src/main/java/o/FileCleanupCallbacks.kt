package o

import java.io.File

interface NavigationContract : FlowContract.Navigation.Base {

    class StaleFileRemover(private val helper: FileStore.CleanupHelper) : ResultConsumer {
        // Removes every file that is not in the given name list and whose count differs from the expected one
        override fun accept(o1: Any?) {
            // A null or non-list argument throws here, before any file is removed.
            val streamKeyContained: List<String> = o1 as List<String>
            val maxNumberOfFiles: Int = helper.threshold.get()
            val allFiles: List<File> = helper.listFiles()
            for (index: Int in allFiles.indices) {
                val file: File = allFiles[index]
                // A file is kept if its name is listed or its count equals the threshold.
                if (!streamKeyContained.contains(file.name) && FileStore.CleanupHelper.countOf(file) != maxNumberOfFiles) {
                    FileStore.CleanupHelper.remove(file)
                }
            }
        }
    }
}
