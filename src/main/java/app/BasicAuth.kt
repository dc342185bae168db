package app

import java.nio.charset.Charset
import okio.ByteString.Companion.encode

object BasicAuth {
    // Builds the value of an HTTP Basic authorization header.
    @JvmStatic
    fun basicAuth(username: String, password: String, charset: Charset): String =
        "Basic ${"$username:$password".encode(charset).base64()}"
}
