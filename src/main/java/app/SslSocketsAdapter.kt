/*
 * Lets OkHttp configure TLS through android.net.ssl.SSLSockets on Android API 29 and later.
 * matchesSocket and isSupported decide whether this adapter applies. configureTlsExtensions turns
 * on session tickets and writes the ALPN protocol names into the socket parameters, and
 * getSelectedProtocol reads back the chosen protocol. The nested AndroidLogHandler forwards
 * java.util.logging records to Android's Log, picking a tag and priority for each record and
 * splitting long output into lines and chunks.
 */
package app

import android.net.ssl.SSLSockets
import android.os.Build
import android.util.Log
import java.io.IOException
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

class SslSocketsAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun isSupported(): Boolean {
        return isPlatformSupported()
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Both null and an empty string mean that no protocol was chosen, and both map to null.
        val selectedProtocol: String = socket.applicationProtocol ?: return null
        if (selectedProtocol.isEmpty()) {
            return null
        }
        return selectedProtocol
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val parameters = sslSocket.sslParameters
            parameters.applicationProtocols = Platform.Companion.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = parameters
        } catch (iae: IllegalArgumentException) {
            throw IOException("Android internal error", iae)
        }
    }

    companion object {

        fun isPlatformSupported(): Boolean {
            return Platform.Companion.isAndroid && Build.VERSION.SDK_INT >= 29
        }
    }

    object AndroidLogHandler : Handler() {

        override fun publish(record: LogRecord) {
            val loggerName = record.loggerName
            val level = record.level
            // Anything above INFO, such as WARNING or SEVERE, becomes WARN; INFO stays INFO; FINE
            // and lower become DEBUG.
            val androidLevel = when {
                level.intValue() > Level.INFO.intValue() -> Log.WARN
                level.intValue() == Level.INFO.intValue() -> Log.INFO
                else -> Log.DEBUG
            }
            val message = record.message
            val throwable = record.thrown

            var tag = LoggerTags.tags[loggerName]
            if (tag == null) {
                // Without a known tag, the logger name cut to 23 characters is used
                tag = loggerName.substring(0, minOf(23, loggerName.length))
            }

            // Nothing is built or printed when the tag's priority is filtered out.
            if (Log.isLoggable(tag, androidLevel)) {

                var messageAndStacktrace = message
                if (throwable != null) {
                    messageAndStacktrace += "\n" + Log.getStackTraceString(throwable)
                }

                // Each line is logged on its own, in chunks of at most 4000 characters
                val messageLength = messageAndStacktrace.length
                var i = 0
                while (i < messageLength) {
                    // Example: a 9000-character line prints as chunks 0–4000, 4000–8000 and
                    // 8000–9000, then i jumps past the newline to 9001. An empty line prints one
                    // empty part, and an empty message prints nothing.
                    val newline = messageAndStacktrace.indexOf('\n', startIndex = i)
                    val lineEnd = if (newline == -1) messageLength else newline
                    while (true) {
                        val end = minOf(lineEnd, i + 4000)
                        val part = messageAndStacktrace.substring(i, end)
                        Log.println(androidLevel, tag, part)
                        if (end >= lineEnd) {
                            i = end + 1
                            break
                        }
                        i = end
                    }
                }
            }
        }

        /**
         * publish writes each chunk immediately, so there is nothing to flush or release.
         */
        override fun flush() { }

        override fun close() { }
    }

}
