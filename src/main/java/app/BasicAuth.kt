package app

import java.nio.charset.Charset

object BasicAuth {
    // Builds the value of an HTTP Basic authorization header.
    @JvmStatic
    fun basicAuth(username: String, password: String, charset: Charset): String =
        "Basic ${Bytes.encode("$username:$password", charset).base64()}"
}
