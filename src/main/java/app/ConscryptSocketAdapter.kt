/*
 * Adapts OkHttp's socket-adapter contract to Conscrypt-backed SSL sockets: it detects Conscrypt
 * sockets, turns on session tickets and sets the ALPN protocol list, and later reads back the
 * negotiated application protocol. Each socket method checks Conscrypt.isConscrypt first, so other
 * sockets are left unchanged or yield null. The companion factory lets a DeferredSocketAdapter
 * create this adapter only when Conscrypt is supported and the socket matches.
 */
package app

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return if (Conscrypt.isConscrypt(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (Conscrypt.isConscrypt(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            // Platform.alpnProtocolNames turns the Protocol list into ALPN name strings, which
            // Conscrypt needs as an array.
            Conscrypt.setApplicationProtocols(socket, Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        // Creates an adapter only for Conscrypt sockets when Conscrypt is available.
        val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(socket: SSLSocket): Boolean =
                ConscryptPlatform.isSupported && Conscrypt.isConscrypt(socket)

            override fun create(socket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }
}
