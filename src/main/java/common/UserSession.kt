package common

/**
 * The signed-in user as the screens compare against (e.g. a chat message's sender): set once the
 * user's profile is known, cleared on sign-out; null while unknown.
 */
object UserSession {
    class User(val id: Int?)

    @Volatile
    var user: User? = null

    fun currentUser(): User? = user
}
