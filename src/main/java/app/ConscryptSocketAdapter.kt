package app

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun isSupported(): Boolean = ConscryptPlatform.isAvailable()

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Non-Conscrypt sockets yield null instead of calling into Conscrypt with a socket it does
        // not own.
        return if (Conscrypt.isConscrypt(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets from other providers are left untouched, so this is safe to call on any
        // SSLSocket.
        if (Conscrypt.isConscrypt(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            // Protocols are sent as their ALPN names, in list order.
            Conscrypt.setApplicationProtocols(socket, TlsPlatform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        // Creates an adapter only for Conscrypt sockets when Conscrypt is available.
        val factory: SocketAdapters.Factory = object : SocketAdapters.Factory {
            override fun matches(socket: SSLSocket): Boolean =
                ConscryptPlatform.isAvailable() && Conscrypt.isConscrypt(socket)

            // Ignores the socket; matches() must already have confirmed Conscrypt is available and
            // owns it.
            override fun create(socket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }
}
