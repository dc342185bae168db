package common

import android.net.Uri
import android.provider.MediaStore
import o.App

/**
 * The file path ("_data" column) of a content uri's first row matching the selection, read through
 * the app's content resolver; null when there is no such row or column.
 */
fun queryDataColumn(uri: Uri, selection: String?): String? {
    val resolver = App.getInstance()?.contentResolver ?: return null
    resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, null, null)?.use { cursor ->
        val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
        if (column >= 0 && cursor.moveToFirst()) return cursor.getString(column)
    }
    return null
}
