/*
 * Wraps a response body as a buffered source plus an optional media type and length. Every
 * companion factory builds the private SourceBody, which returns exactly the values it was given.
 * readText reads the whole source into a string and then closes it. SourceReader turns a source
 * into a Reader: the first read opens the underlying stream and picks the charset.
 */
package o

import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.internal.closeQuietly
import okhttp3.internal.readBomAsCharset
import okio.Buffer
import okio.BufferedSource

abstract class ResponseContent : Closeable {
    @JvmField
    var reader: Reader? = null

    abstract fun mediaType(): MediaType?
    abstract fun contentLength(): Long
    abstract fun source(): BufferedSource

    /**
     * The charset comes from the media type's charset parameter, or UTF-8 if there is none; a
     * byte-order mark at the start overrides either. For example, "text/plain; charset=ISO-8859-1"
     * decodes as ISO-8859-1 unless the bytes begin with a BOM. Because of use, the source is
     * closed afterwards, so the content can be read only once.
     */
    fun readText(): String {
        return source().use { source ->
            val charset = run {
                mediaType()?.charset(Charsets.UTF_8)
                    ?: Charsets.UTF_8
            }
            source.readString(
                source.readBomAsCharset(charset)
            )
        }
    }

    companion object {
        /**
         * The length is the byte count, and the media type is null, so readText decodes as UTF-8
         * unless a BOM says otherwise.
         */
        fun fromBytes(bytes: ByteArray): ResponseContent {
            val buffer = Buffer().write(bytes, 0, bytes.size)
            return fromSource(buffer, null, bytes.size.toLong())
        }

        @JvmStatic
        fun create(contentType: MediaType?, length: Long, source: BufferedSource): ResponseContent {
            return fromSource(source, contentType, length)
        }

        fun fromSource(
            source: BufferedSource,
            contentType: MediaType?,
            length: Long
        ): ResponseContent {
            return SourceBody(
                body = source,
                contentType = contentType,
                bodyLength = length
            )
        }

    }

    /**
     * Any exception raised while closing is swallowed.
     */
    override fun close() = source().closeQuietly()

    private class SourceBody(
        private val body: BufferedSource,
        private val contentType: MediaType?,
        private val bodyLength: Long
    ) : ResponseContent() {
        override fun mediaType(): MediaType? = contentType
        override fun contentLength(): Long = bodyLength
        override fun source(): BufferedSource = body
    }

    class SourceReader constructor(
        private val source: BufferedSource,
        private val charset: Charset
    ) : Reader() {
        private var closed = false
        private var delegate: Reader? = null

        @Throws(IOException::class)
        override fun read(cbuf: CharArray, off: Int, len: Int): Int {
            // Any read after close fails, even if no delegate was ever created.
            if (closed) {
                throw IOException("Stream closed")
            } else {
                var reader = delegate
                // The delegate is created on the first read, so the BOM check consumes bytes only
                // when reading actually starts.
                if (reader == null) {
                    reader = InputStreamReader(
                        source.inputStream(),
                        source.readBomAsCharset(charset)
                    )
                    delegate = reader
                }

                return reader.read(cbuf, off, len)
            }
        }

        @Throws(IOException::class)
        override fun close() {
            closed = true
            // If reading has started, closing the delegate closes the stream over the source.
            // Otherwise the source is closed directly.
            delegate?.close() ?: source.close()
        }

    }


}
