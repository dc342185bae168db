package o

/**
 * The PIN screen's navigator (AccountActivationFragment gets it from Koin): the app's Navigator (bound as
 * FragmentNavigator), which
 * the screen registers with while it is on screen, so that the view model's routes run.
 */
typealias AccountActivationNavigator = app.FragmentNavigator
