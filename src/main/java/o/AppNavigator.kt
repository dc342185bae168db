package o

/**
 * The ticket and directory screens' navigator type (they inject it and register with it as their
 * FragmentNavigator): the app's Navigator, which implements it and is bound to it in NavigationModule.
 */
interface AppNavigator
