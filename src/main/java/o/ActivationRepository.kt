package o

/** The sign-in screens' way to the Identity API (PIN requests and checks). */
class ActivationRepository(val api: IdentityApi)
