package o

/** The wrong-assignment screen's navigator type: the app's Navigator, bound as AppNavigator. */
typealias ViewModelHolder = AppNavigator
