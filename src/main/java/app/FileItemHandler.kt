package app

/** What a file/image row does when it is tapped: its clickListener gets the file's path (URL). */
class FileItemHandler(val clickListener: FileClickListener)

fun interface FileClickListener {
    fun onFileClick(path: String?)
}
