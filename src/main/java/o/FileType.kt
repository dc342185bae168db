package o

import java.util.Locale

/**
 * How the web page screen opens a file's address: a WebView shows pages and images itself, while
 * documents (PDF, Office files) go through the Google Docs viewer in embedded mode.
 */
object FileType {
    private val documents = setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx")

    fun buildUrl(url: String): String {
        val extension = url.substringBefore('?').substringAfterLast('.', "").lowercase(Locale.ROOT)
        return if (extension in documents)
            "https://docs.google.com/gview?embedded=true&url=" + java.net.URLEncoder.encode(url, "UTF-8")
        else url
    }
}
