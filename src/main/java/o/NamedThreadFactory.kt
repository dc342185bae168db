package o

/**
 * The profile's repository: the Identity API through which the profile screens read and change the
 * signed-in user's profile.
 */
class NamedThreadFactory(val api: IdentityApi)
