/*
 * Sends every connection direct: select answers any non-null URI with a one-element list holding
 * NO_PROXY, and failed connections are ignored.
 */
package app

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.Collections

object NoProxySelector : ProxySelector() {

    override fun select(uri: URI?): List<Proxy> {
        require(uri != null) { "uri must not be null" }
        return Collections.singletonList(Proxy.NO_PROXY)
    }

    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
        /* no-op */
    }
}
