package o

/** The request-service screen's navigator type: the app's Navigator, bound as AppNavigator. */
typealias ServiceDescriptor = AppNavigator
