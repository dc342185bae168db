package app

import java.util.Date
import okhttp3.Headers

object StreetViewPanoramaOptions {
    /**
     * Reads an HTTP date such as a Date, Expires or Last-Modified header value, or returns null when
     * the value is not one. OkHttp's own date parser does the work.
     */
    fun parseDate(value: String): Date? = Headers.headersOf("Date", value).getDate("Date")
}
