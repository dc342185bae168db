package o

import java.util.Locale

/**
 * How the web page screen opens a file's address: a WebView shows pages and images itself, while
 * documents (PDF, Office files) go through the Google Docs viewer in embedded mode.
 */
object FileType {
    private val documents = setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx")
    private val images = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp")

    private fun extension(url: String) = url.substringBefore('?').substringAfterLast('.', "").lowercase(Locale.ROOT)

    /** An image file, which the app shows in its own web page screen (WebViewFragment's "image-file-url"). */
    fun isImage(url: String): Boolean = extension(url) in images

    fun buildUrl(url: String): String {
        val extension = extension(url)
        return if (extension in documents)
            "https://docs.google.com/gview?embedded=true&url=" + java.net.URLEncoder.encode(url, "UTF-8")
        else url
    }
}
