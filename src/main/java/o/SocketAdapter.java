/*
 * Contract for TLS socket support: applicability checks, extension setup and reading the chosen
 * protocol.
 */
package o;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    String getSelectedProtocol(SSLSocket socket);

    boolean isSupported();

    boolean matchesSocket(SSLSocket socket);

    /**
     * Configures the socket for the given host and ordered protocol list before the handshake.
     */
    void configureTlsExtensions(SSLSocket socket, String host, List<? extends okhttp3.Protocol> protocols);
}
