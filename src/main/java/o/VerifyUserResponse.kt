package o

import java.io.Serializable

/**
 * What the PIN screen is given about the PIN just sent (argument "verify-user-response"): the server's
 * message and the seconds until another PIN may be asked for.
 */
class VerifyUserResponse(val message: String?, val counter: String) : Serializable {
    /** From the data of a PIN call; without a counter the screen waits the default 60 seconds. */
    constructor(response: AuthenticationResponse) : this(null, response.counter ?: "60")
}
