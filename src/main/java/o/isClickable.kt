package o

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/** Cleans the list of certificates presented by an SSL peer. */
abstract class isClickable {
    /**
     * Returns the cleaned chain of certificates for [chain], presented for [hostname].
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun cleanedCertificates(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {

        // Creation is delegated to BitmapDescriptor.write(), and the result depends on the trust
        // manager passed here.
        fun IconCompatParcelizer(trustManager: X509TrustManager): isClickable =
            BitmapDescriptor.write().buildCertificateChainCleaner(trustManager)
    }
}
