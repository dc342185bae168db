/*
 * Defines a base class for listening to the stages of an OkHttp call: lookup, proxy choice,
 * connect, secure connect, request and response headers and bodies, cache outcomes, and the end of
 * the call. Every hook is open and empty, so a subclass overrides only the events it needs and
 * ignores the rest. Factory hands out one listener per call, which lets a listener keep state for
 * that call alone. NO_OP is the listener to use when nothing should be observed.
 */
package app

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call as HttpCall
import okhttp3.Connection
import okhttp3.HttpUrl as RequestUrl
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse

abstract class CallEventListener {

    /**
     * As a fun interface it can be written as a lambda that takes the call and returns its
     * listener. A factory may return a new listener for each call or a shared one.
     */
    fun interface Factory {
        fun resolve(callback: HttpCall): CallEventListener
    }

    open fun onStarted(callback: HttpCall) {}

    open fun onConnecting(callback: HttpCall, address: InetSocketAddress, proxy: Proxy) {}

    open fun onResponseHeadersReceived(callback: HttpCall, response: HttpResponse) {}

    open fun onFinished(callback: HttpCall) {}

    open fun onFailed(callback: HttpCall, loadError: IOException) {}

    open fun onRequestHeadersSent(callback: HttpCall, request: HttpRequest) {}

    open fun onConnectionAcquired(callback: HttpCall, connection: Connection) {}

    open fun onCacheHit(callback: HttpCall, response: HttpResponse) {}

    open fun onRequestHeadersStarted(callback: HttpCall) {}

    open fun onRequestBodyStarted(callback: HttpCall) {}

    open fun onResponseHeadersStarted(callback: HttpCall) {}

    open fun onResponseBodyStarted(callback: HttpCall) {}

    open fun onSecureConnectStarted(callback: HttpCall) {}

    open fun onCancelled(callback: HttpCall) {}

    open fun onCacheMissed(callback: HttpCall) {}

    open fun onSecureConnectFinished(callback: HttpCall) {}

    open fun onRequestFailed(callback: HttpCall, loadError: IOException) {}

    open fun onLookupStarted(callback: HttpCall, domain: String) {}

    /**
     * Gets the address and proxy of the failed connect attempt along with its IOException.
     */
    open fun onConnectFailed(
        callback: HttpCall,
        address: InetSocketAddress,
        proxy: Proxy,
        loadError: IOException,
    ) {
    }

    open fun onConditionalCacheHit(callback: HttpCall, response: HttpResponse) {}

    open fun onRequestFinished(callback: HttpCall) {}

    open fun onResponseFailed(callback: HttpCall, loadError: IOException) {}

    open fun onUnsatisfiable(callback: HttpCall, response: HttpResponse) {}

    open fun onResponseFinished(callback: HttpCall) {}

    /**
     * inetAddressList holds the addresses resolved for domain.
     */
    open fun onLookupFinished(
        callback: HttpCall,
        domain: String,
        inetAddressList: List<InetAddress>,
    ) {
    }

    open fun onConnected(callback: HttpCall, address: InetSocketAddress, proxy: Proxy) {}

    open fun onProxySelecting(
        callback: HttpCall,
        url: RequestUrl,
    ) {
    }

    /**
     * proxies is the list picked for url.
     */
    open fun onProxySelected(
        callback: HttpCall,
        url: RequestUrl,
        proxies: List<Proxy>,
    ) {
    }

    open fun onConnectionReleased(callback: HttpCall, connection: Connection) {}

    companion object {

        @JvmField
        val NO_OP: CallEventListener = object : CallEventListener() {}
    }
}
