/*
 * Decides from the status code and Cache-Control whether an OkHttp response may be stored, and
 * parses a response's caching headers into fields. The companion check first filters by status,
 * letting 302 and 307 through only with explicit freshness headers. It then rejects the pair if
 * either the response or the request carries no-cache. The nested class reads the headers once, at
 * construction, so its fields reflect only the response passed in.
 */
package app

import java.net.HttpURLConnection.HTTP_BAD_METHOD
import java.net.HttpURLConnection.HTTP_GONE
import java.net.HttpURLConnection.HTTP_MOVED_PERM
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.HttpURLConnection.HTTP_MULT_CHOICE
import java.net.HttpURLConnection.HTTP_NOT_AUTHORITATIVE
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_IMPLEMENTED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_REQ_TOO_LONG
import java.util.Date
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import okhttp3.internal.toNonNegativeInt

class HttpCachePolicy(
    @JvmField val request: HttpRequest?,
    @JvmField val response: HttpResponse?) {

    companion object {

        /**
         * Returns false for any status outside the listed set. For 302 and 307, it also returns
         * false unless Expires, max-age, public or private is present.
         */
        fun isNotModified(response: HttpResponse, request: HttpRequest): Boolean {
            // Each listed code matches an empty branch and falls through to the no-cache check
            // below.
            when (response.code) {
                HTTP_OK,
                HTTP_NOT_AUTHORITATIVE,
                HTTP_NO_CONTENT,
                HTTP_MULT_CHOICE,
                HTTP_MOVED_PERM,
                HTTP_NOT_FOUND,
                HTTP_BAD_METHOD,
                HTTP_GONE,
                HTTP_REQ_TOO_LONG,
                HTTP_NOT_IMPLEMENTED,
                308 -> {
                }
                // Temporary redirects only count when the headers allow it explicitly
                HTTP_MOVED_TEMP, 307 -> if (response.header("Expires") == null &&
                        response.cacheControl.maxAgeSeconds == -1 &&
                        !response.cacheControl.isPublic &&
                        !response.cacheControl.isPrivate) return false
                else -> return false
            }
            // Example: a 200 response with no Cache-Control, sent with a request carrying
            // Cache-Control: no-cache, gives false here.
            return !response.cacheControl.noCache && !request.cacheControl.noCache
        }
    }

    /**
     * Captures the request time and the cache-related headers of one response; with a null
     * response every field keeps its default.
     */
    class CustomActionResultReceiver (

        @JvmField val requestTime: Long,

        @JvmField val request: HttpRequest,

        @JvmField val response: HttpResponse?) {

        var dateValue: String? = null

        var lastModifiedValue: String? = null

        var lastModified: Date? = null

        var expires: Date? = null

        private var date: Date? = null

        private var etag: String? = null
        /**
         * -1 stands for no Age header, and it is also the fallback when an Age value cannot be
         * parsed.
         */
        private var age = -1
        private var sentRequestAtMillis: Long = 0

        private var receivedResponseAtMillis: Long = 0

        init {
            if (response != null) {
                // The timestamps come from the response itself; without a response both stay 0.
                this.sentRequestAtMillis = response.sentRequestAtMillis
                this.receivedResponseAtMillis = response.receivedResponseAtMillis
                val headers = response.headers
                // Header names and values alternate in one flat array
                for (i in 0 until headers.size) {
                    val fieldName = headers.name(i)
                    val value = headers.value(i)
                    // Header names are matched ignoring case, and a repeated header overwrites the
                    // earlier one, so the last occurrence wins.
                    if (fieldName != null && fieldName.equals("Date", true)) {
                        dateValue = value
                        date = StreetViewPanoramaOptions.parseDate(value)
                    } else if (fieldName != null && fieldName.equals("Expires", true)) {
                        expires = StreetViewPanoramaOptions.parseDate(value)
                    } else if (fieldName != null && fieldName.equals("Last-Modified", true)) {
                        // The raw string is kept next to the parsed date, so the original header
                        // text stays available.
                        lastModifiedValue = value
                        lastModified = StreetViewPanoramaOptions.parseDate(value)
                    } else if (fieldName != null && fieldName.equals("ETag", true)) {
                        etag = value
                    } else if (fieldName != null && fieldName.equals("Age", true)) {
                        age = value.toNonNegativeInt(-1)
                    }
                }
            }
        }

    }
}
