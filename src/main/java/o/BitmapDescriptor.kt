package o

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * The platform that isClickable's factory asks for a certificate chain cleaner; its cleaners hand
 * the work to OkHttp's CertificateChainCleaner for the same trust manager.
 */
class BitmapDescriptor {
    fun buildCertificateChainCleaner(trustManager: X509TrustManager): isClickable {
        val cleaner = CertificateChainCleaner.get(trustManager)
        return object : isClickable() {
            override fun cleanedCertificates(chain: List<Certificate>, hostname: String): List<Certificate> =
                cleaner.clean(chain, hostname)
        }
    }

    companion object {
        @JvmStatic
        fun write(): BitmapDescriptor = BitmapDescriptor()
    }
}
