package app

/**
 * Where a ContentEntry came from; Client is the default.
 */
enum class EntrySource {
    Client
}
