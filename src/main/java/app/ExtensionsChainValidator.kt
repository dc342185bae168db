/*
 * Validates a server certificate chain for OkHttp by handing it, with the hostname, to Android's
 * X509TrustManagerExtensions, and returns the chain that call yields. A CertificateException from
 * the check is rethrown as SSLPeerUnverifiedException, with the original exception as its cause.
 * createIfSupported returns null when the extensions object cannot be built for the given trust
 * manager. Equality compares trust manager identity. hashCode calls a static method, reflectively,
 * on a class and method whose names decodeString builds from the byte table.
 */
package app

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

internal class ExtensionsChainValidator(
  private val trustManager: X509TrustManager,
  private val trustManagerExtensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {
  @Suppress("UNCHECKED_CAST")
  @Throws(SSLPeerUnverifiedException::class)
  override fun clean(certs: List<Certificate>, hostname: String): List<Certificate> {
    // The cast is unchecked, so the list is assumed to hold only X509Certificate.
    val certificates = (certs as List<X509Certificate>).toTypedArray()

    try {
      // Passes "RSA" as the auth type.
      return trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
    } catch (ce: CertificateException) {
      val sslPeerUnverifiedException = SSLPeerUnverifiedException(ce.message)
      // Keeps the original CertificateException as the cause, so its details survive the
      // conversion.
      sslPeerUnverifiedException.initCause(ce)
      throw sslPeerUnverifiedException
    }
  }

  /**
   * Uses reference equality on the trust manager, so the extensions object plays no part.
   */
  override fun equals(other: Any?): Boolean = other is ExtensionsChainValidator &&
      other.trustManager === this.trustManager

  // Looks up the hash method reflectively from the byte table.
  override fun hashCode(): Int {
    val manager = trustManager
    try {
      val args = arrayOf<Any?>(manager)
      val classIndex = (ENCODED_BYTES[5] - 1).toByte()
      val classShift = classIndex
      val type = Class.forName(decodeString(classIndex.toInt(), classShift.toInt(), classShift.toShort()))
      val methodIndex = (ENCODED_BYTES[5] - 1).toByte()
      val methodShift = ENCODED_BYTES[5]
      // Invoking with a null receiver calls the method statically, with the trust manager as its
      // single argument.
      return type.getMethod(decodeString(methodIndex.toInt(), methodShift.toInt(), methodShift.toShort()), Any::class.java)
          .invoke(null, *args) as Int
    } catch (e: Throwable) {
      // Reflective calls wrap the callee's exception, so its cause is thrown instead when present.
      // Otherwise the original throwable is rethrown.
      val cause = e.cause
      if (cause != null) {
        throw cause
      }
      throw e
    }
  }

  companion object {
    fun createIfSupported(trustManager: X509TrustManager): ExtensionsChainValidator? {
      // A trust manager that the constructor rejects with IllegalArgumentException yields null
      // rather than a validator.
      val extensions = try {
        X509TrustManagerExtensions(trustManager)
      } catch (iae: IllegalArgumentException) {
        null
      }

      return if (extensions != null) ExtensionsChainValidator(trustManager, extensions) else null
    }

    const val TABLE_CONSTANT: Int = 113
    private val ENCODED_BYTES: ByteArray = byteArrayOf(
      121,
      -16,
      18,
      -39,
      7,
      1,
      -7,
      -4,
      13,
      -9,
      -3,
      51,
      -23,
      -16,
      13,
      39,
      -42,
      13,
      1,
      11,
      -19,
      23,
      53,
      -60,
      13,
      -11,
      9,
      59,
      -35,
      -36,
      8,
      1,
      17,
      -6,
    )

    // Rebuilds a string from the byte table.
    @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SENSELESS_COMPARISON")
    private fun decodeString(length: Int, start: Int, shift: Short): String {
      var index = 18 - start * 15
      var value = 106 - shift
      val table = ENCODED_BYTES
      // For example, a length of 1 gives an 18-byte output, so the loop reads 17 further table
      // entries after the start index.
      val size = length * 2 + 16
      val out = ByteArray(size)
      val last = size - 1
      var position: Int
      if (table == null) {
        position = 0
        value = last - value + 2
      } else {
        position = 0
      }
      // Each pass writes the current value as one byte. The next value subtracts the next table
      // entry and adds 2, until the last position is filled.
      while (true) {
        out[position] = value.toByte()
        index++
        if (position == last) {
          // This deprecated constructor turns each byte into one char whose high byte is 0.
          return java.lang.String(out, 0).toString()
        }
        position++
        value = value - table[index] + 2
      }
    }
  }
}
