/*
 * Resolves host names to address lists through an interface whose shared default instance
 * delegates to InetAddress.
 */
package o

import java.net.InetAddress
import java.net.UnknownHostException

interface DnsResolver {

    @Throws(UnknownHostException::class)
    fun lookup(host: String): List<InetAddress>

    companion object {
        @JvmField
        val default: DnsResolver = SystemDnsResolver()
    }
}

private class SystemDnsResolver : DnsResolver {
    @Throws(UnknownHostException::class)
    override fun lookup(host: String): List<InetAddress> {
        try {
            val addresses = InetAddress.getAllByName(host)
            return addresses.asList()
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $host")
            unknownHostException.initCause(e)
            throw unknownHostException
        }

    }
}
