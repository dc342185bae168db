package common

/**
 * The load state of a list adapter, handed to PlaceholderHandler.onStateChanged.
 */
enum class AdapterState {
    LOADING, LOADED, EMPTY, ERROR
}
