package o

/** The start's server check: its repository is the identity API, which says whether this app version may run on the platform. */
class LoginService(val repository: IdentityApi)
