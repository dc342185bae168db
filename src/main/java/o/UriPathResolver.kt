/*
 * Turns a content, document or file Uri into a file-system path, or copies the Uri's content into
 * app storage and returns where it went. resolvePath picks a strategy by document authority or Uri
 * scheme: it builds a path from storage roots, reads the _data column through getDataColumn, or
 * copies the content into the cache or files directory. copyToCache is the public copy entry; it
 * names the copy after the display name and falls back to resolvePath when no cursor comes back or
 * a step throws. fileInDir keeps every copy inside its target directory. cachedUri is shared state
 * written only by the pre-Marshmallow downloads branch.
 */
package o

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("NewApi")
 object UriPathResolver {

    /**
     * On KitKat and later, document Uris are dispatched by authority; other Uris go by scheme. A
     * document authority that matches no branch, or an unknown scheme, yields null.
     */
    private fun resolvePath(context: Context, uri: Uri): String? {

        // Only the media documents branch uses these two.
        var selection: String?
        var selectionArgs: Array<String>?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A document id such as "primary:Download/a.pdf" gives type "primary" and split[1]
                // "Download/a.pdf"; the id must contain a colon for split[1] to exist.
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]

                var fullPath: String
                if ("primary".equals(type, ignoreCase = true)) {
                    // The primary volume is tried first, and only if that path exists.
                    fullPath = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    val xSdcard = File(fullPath)
                    if (xSdcard.exists()) return if (fullPath != "") fullPath else null
                }

                // Next the directory in SECONDARY_STORAGE is tried, then the one in
                // EXTERNAL_STORAGE; the last candidate is returned whether or not it exists.
                fullPath = System.getenv("SECONDARY_STORAGE") + "/" + split[1]
                val sdcard = File(fullPath)
                if (sdcard.exists()) return if (fullPath != "") fullPath else null

                fullPath = System.getenv("EXTERNAL_STORAGE") + "/" + split[1]
                val externalSdcard = File(fullPath)
                return if (externalSdcard.exists()) fullPath else if (fullPath != "") fullPath else null

            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // Marshmallow and later query the document itself; the Q branch needs a non-null
                // cursor and otherwise falls through to the document-id branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val cursor = context.contentResolver.query(uri, null, null, null, null)
                    var filePath: String? = null
                    if (cursor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        cursor!!.moveToFirst()
                        val downloadId = cursor!!.getString(0)
                        val separatorIndex = downloadId.indexOf(":")
                        // The id is the text after the first colon, so "a:42" gives "42"; with no
                        // colon, indexOf returns -1 and the whole string is used.
                        val id = downloadId.substring(separatorIndex + 1)
                        cursor!!.close()

                        val selection = MediaStore.Downloads._ID + " = ? "
                        val selectionArgs = arrayOf(id)
                        // The id is looked up as an _ID in the MediaStore downloads table, and
                        // that row's DATA column is the result.
                        val cursor2 = context.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null,
                                selection, selectionArgs, null)

                        if (cursor2 != null) {
                            cursor2!!.moveToFirst()
                            filePath = cursor2!!.getString(cursor2!!.getColumnIndex(MediaStore.MediaColumns.DATA))
                            cursor2!!.close()

                            return filePath
                        }

                        // Reached only when the second query returns no cursor, so the result is
                        // null.
                        return filePath
                    } else {
                        // Marshmallow through Pie, or Q with a null cursor, works from the
                        // document id.
                        cursor?.close()
                        val idStr = DocumentsContract.getDocumentId(uri)

                        if (TextUtils.isEmpty(idStr)) return null

                        // A "raw:" id carries the path itself, so "raw:/storage/x.pdf" gives
                        // "/storage/x.pdf"; the Regex removes every occurrence, not just the
                        // prefix.
                        if (idStr.startsWith("raw:", false)) {
                            val idStr2 = Regex("raw:").replace(idStr, "")
                            return idStr2
                        }

                        val contentUriPrefixesToTry = arrayOf("content://downloads/public_downloads", "content://downloads/my_downloads")

                        // Only the first prefix in the array is used.
                        val contentUriPrefix = contentUriPrefixesToTry[0]
                        var path: String? = null
                        try {
                            // A numeric id is appended to the public downloads Uri and resolved
                            // through its _data column.
                            val id = java.lang.Long.valueOf(idStr)
                            val contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), id)
                            path = getDataColumn(context, contentUri, null, null)
                        } catch (e: NumberFormatException) {
                            // A non-numeric id falls back to the Uri's path after the two replace
                            // calls; a null path leaves the result null.
                            val uriPath = uri.path
                            if (uriPath != null) {
                                var idStr2 = uriPath.replace("^/document/raw:", "", false)
                                idStr2 = idStr2.replace("^raw:", "", false)
                                path = idStr2
                            }
                        }
                        return path
                    }
                } else {
                    val id = DocumentsContract.getDocumentId(uri)
                    if (id.startsWith("raw:", false)) {
                        val idStr2 = Regex("raw:").replace(id, "")
                        return idStr2
                    }

                    // Pre-Marshmallow downloads go through the shared cachedUri, which is reset
                    // first so a non-numeric id leaves it null and returns null.
                    cachedUri = null
                    try {
                        cachedUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)!!)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }

                    if (cachedUri != null) {
                        return getDataColumn(context, cachedUri!!, null, null)
                    } else {
                        return null
                    }
                }

            } else if ("com.android.providers.media.documents" == uri.authority) {
                // A media document id such as "image:17" selects the images table and queries the
                // row whose _id is 17.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]

                var contentUri: Uri? = null
                // Any other type leaves contentUri null, and null is returned without a query.
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                selection = "_id=?"
                selectionArgs = arrayOf(split[1])

                if (contentUri == null) return null
                return getDataColumn(context, contentUri, selection, selectionArgs)
            } else if (isGoogleDriveUri(uri)) {
                // Drive documents have no local path, so their content is copied into the cache
                // directory.
                return copyToCacheDir(uri, context)
            }

        } else {

            // For non-document content Uris, the Photos authority returns its last path segment,
            // Drive content is copied to the cache, API 24 alone copies into the files directory,
            // and all others are resolved through the _data column.
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                if ("com.google.android.apps.photos.content" == uri.authority) {
                    return uri.lastPathSegment
                } else {
                    if (isGoogleDriveUri(uri)) {
                        return copyToCacheDir(uri, context)
                    } else {
                        return if (Build.VERSION.SDK_INT == 24) {
                            copyToFilesDir(uri, context)
                        } else {
                            getDataColumn(context, uri, null, null)
                        }
                    }

                }
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                // File Uris already carry the path.
                return uri.path
            }

        }
        return null
    }

    fun getUriForFile(context: Context, file: File): Uri {
        // The authority is the package name plus ".provider"; FileProvider throws
        // IllegalArgumentException unless a provider with that authority is declared for the app.
        val BuildConfigPROVIDER = context.applicationContext.packageName + ".provider"
        return androidx.core.content.FileProvider.getUriForFile(context, BuildConfigPROVIDER, file)
    }

    /**
     * Returns null when the app's external files directory is unavailable; otherwise creates an
     * empty file named JPEG_<timestamp>_, then a unique part, then .jpg.
     */
    fun createImageFile(context: Context): File? {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val storageDir = context.getExternalFilesDir("Camera Images")
        if (storageDir != null) {
            storageDir!!.mkdir()
        } else {
            return null
        }
        return File.createTempFile(
                "JPEG_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                storageDir      /* directory */
        )
    }

    /*
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private fun getDataColumn(context: Context, uri: Uri?, selection: String?,
                              selectionArgs: Array<String>?): String? {

        // Only the _data column is requested and only the first row is read; no row gives null,
        // and the cursor is closed in finally even when the query throws. A null uri fails at
        // uri!!.
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs,
                    null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                val path = cursor.getString(columnIndex)
                return path
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Drive.
     */
    private fun isGoogleDriveUri(uri: Uri): Boolean {
        return ("com.google.android.apps.docs.storage" == uri.authority || "com.google.android.apps.docs.storage.legacy" == uri.authority)
    }

    /**
     * Copies the content to a cache file named from the provider's display name and logs, then
     * swallows, any exception thrown after the cursor is read.
     */
    private fun copyToCacheDir(uri: Uri, context: Context): String {
        val contentResolver = context.contentResolver
        val cursor = contentResolver?.query(uri, null, null, null, null)
        if (cursor != null) {
            val nameIndex = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor!!.getColumnIndex(OpenableColumns.SIZE)
            cursor!!.moveToFirst()
            val name = cursor!!.getString(nameIndex)
            val size = cursor!!.getLong(sizeIndex)

            try {
                val file = fileInDir(context.cacheDir, name)
                val inputStream = context.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    val outputStream = FileOutputStream(file)
                    val bytesAvailable = inputStream!!.available()

                    // The buffer is the bytes the stream reports as available, capped at 1 MiB, so
                    // 300 KiB available gives a 300 KiB buffer.
                    val bufferSize = Math.min(bytesAvailable, 1024 * 1024)
                    val buffers = ByteArray(bufferSize)

                    while (true) {
                        val readLength = inputStream!!.read(buffers)
                        if (readLength == -1) {
                            break
                        }
                        outputStream.write(buffers, 0, readLength)
                    }
                    inputStream!!.close()
                    outputStream.close()
                }
            } catch (e: Exception) {
                val exception = e.message ?: "Error"
                Log.e("Exception", exception)
            }

        }

        return ""
    }

    //SDK 24
    private fun copyToFilesDir(uri: Uri, context: Context): String {
        val contentResolver = context.contentResolver
        val cursor = contentResolver?.query(uri, null, null, null, null)
        if (cursor != null) {
            val nameIndex = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor!!.getColumnIndex(OpenableColumns.SIZE)
            cursor!!.moveToFirst()
            val name = cursor!!.getString(nameIndex)
            val size = cursor!!.getLong(sizeIndex)

            try {
                val file = fileInDir(context.filesDir, name)
                val inputStream = context.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    val outputStream = FileOutputStream(file)
                    val bytesAvailable = inputStream!!.available()

                    val bufferSize = Math.min(bytesAvailable, 1024 * 1024)
                    val buffers = ByteArray(bufferSize)

                    while (true) {
                        val readLength = inputStream!!.read(buffers)
                        if (readLength == -1) {
                            break
                        }
                        outputStream.write(buffers, 0, readLength)
                    }
                    inputStream!!.close()
                    outputStream.close()
                }
            } catch (e: Exception) {
                val exception = e.message ?: "Error"
                Log.e("Exception", exception)
            }

        }

        return ""
    }

    /**
     * Copies the Uri's content into the cache under its display name and returns the copy's
     * absolute path; without a cursor or after an exception it falls back to resolvePath.
     */
    fun copyToCache(uri: Uri, context: Context): String {
        var exception = ""
        var cursor: Cursor? = null
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {

            val file: File

            // Fill the cursor with data using the uri
            val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DISPLAY_NAME)
            cursor = context.contentResolver.query(uri, projection, null, null, null)

            // Format the name of the file to be the same than the original
            if (cursor != null) {
                cursor.moveToFirst()

                // getColumnIndexOrThrow throws when the provider has no display-name column, which
                // sends the call to the fallback.
                val temp = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                val file_name = cursor.getString(temp)

                file = fileInDir(context.cacheDir, file_name)
                // create a buffer
                inputStream = context.contentResolver.openInputStream(uri)
                outputStream = FileOutputStream(file)
                var bytesAvailable = inputStream!!.available()

                // coerceAtLeast keeps the buffer at least DEFAULT_BUFFER_SIZE (8192 bytes) when
                // available() reports 0 or a small number, and the cap still limits it to 1 MiB.
                val bufferSize = Math.min(bytesAvailable, 1024 * 1024).coerceAtLeast(DEFAULT_BUFFER_SIZE)


                val buffers: ByteArray? = ByteArray(bufferSize)

                while (true) {
                    val readLength = inputStream!!.read(buffers!!)
                    if (readLength == -1) {
                        break
                    }
                    outputStream.write(buffers, 0, readLength)
                }
                inputStream!!.close()
                outputStream.close()
                Log.e("File Path", "Path " + file.path)
                Log.e("File Size", "Size " + file.length())
                return file.absolutePath

            }
        } catch (e: Exception) {
            exception = e.message ?: "Error"

            Log.e("Exception", exception)

        } finally {
            // These close whatever was opened when an exception cuts the copy short; after a
            // successful copy the streams are closed a second time.
            cursor?.close()
            inputStream?.close()
            outputStream?.close()
        }

        // A null from resolvePath comes back as the string "null" because of toString.
        return resolvePath(context, uri).toString()
    }

    private fun fileInDir(dir: File, name: String): File {
        // Only the last name segment is kept, so "a/b/c.txt" becomes c.txt in dir.
        val file = File(dir, File(name).name)
        // Names such as ".." still resolve outside dir, so their canonical parent differs from dir
        // and an IOException is thrown.
        if (file.canonicalFile.parentFile != dir.canonicalFile) {
            throw IOException("Invalid file name: $name")
        }
        return file
    }

    fun clearCache() {
        // If the chain yields no cache directory or listFiles returns null, nothing is deleted.
        val cacheDir: File? = AppContext.get()?.applicationContext?.cacheDir
        val files = cacheDir?.listFiles()
        if (files != null) {
            for (file in files) {
                // Only plain files directly in the cache are removed; subdirectories and their
                // contents are kept.
                if (!file.isDirectory) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Shared by every call to the object; only the pre-Marshmallow downloads branch in resolvePath
     * writes it.
     */
    private var cachedUri: Uri? = null
}
