package vendor

import java.io.File
import java.io.FileFilter
import java.io.Serializable
import java.util.regex.Pattern

/*
 * Own replacement for the file-browser library's filters (outside code): FilePicker sends them to
 * the browser activity (o.BaseHandler) as one serialized CompositeFileFilter.
 */

/** A filter of the browser's entries that can travel as an intent extra. */
interface FileEntryFilter : FileFilter, Serializable

/** The browser's default filter: hidden files are not listed. */
class DefaultFileFilter : FileEntryFilter {
    override fun accept(file: File) = !file.isHidden
}

/** Files whose whole name matches the pattern; directories only when allowDirs. */
class PatternFileFilter(private val pattern: Pattern, private val allowDirs: Boolean) : FileEntryFilter {
    override fun accept(file: File) = if (file.isDirectory) allowDirs else pattern.matcher(file.name).matches()
}

/** Passes what every one of the filters passes. */
class CompositeFileFilter(private val filters: List<FileEntryFilter>) : FileEntryFilter {
    override fun accept(file: File) = filters.all { it.accept(file) }
}
