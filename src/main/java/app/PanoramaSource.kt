/*
 * Declares, without implementing, one HTTP exchange on an OkHttp Connection: sending an outgoing
 * message and writing its body, flushing, finishing, reading the incoming message with its length
 * and body, and cancelling.
 */
package app

import java.io.IOException
import okhttp3.Connection
import okhttp3.Request as OutgoingMessage
import okhttp3.Response as IncomingMessage
import okio.Sink as BodyWriter
import okio.Source as BodyReader

interface PanoramaSource {
    @Throws(IOException::class)
    fun flush()

    @Throws(IOException::class)
    fun readMessage(flag: Boolean): IncomingMessage.Builder

    @Throws(IOException::class)
    fun openBodyReader(writer: IncomingMessage): BodyReader

    @Throws(IOException::class)
    fun bodyLength(message: IncomingMessage): Long

    @Throws(IOException::class)
    fun openBodyWriter(readable: OutgoingMessage, length: Long): BodyWriter

    @Throws(IOException::class)
    fun send(writer: OutgoingMessage)

    @Throws(IOException::class)
    fun finish()

    fun cancel()

    /**
     * The JVM getter is named connection() rather than getConnection().
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("connection")
    val connection: Connection

    companion object
}
