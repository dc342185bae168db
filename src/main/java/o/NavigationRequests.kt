package o

/**
 * A navigation contract that NavigationModule binds (to NavigationRequestsImpl over the app's Navigator); no
 * class resolves it or calls a member of it, so it declares none.
 */
interface NavigationRequests
