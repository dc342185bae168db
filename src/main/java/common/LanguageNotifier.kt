package common

/**
 * Tells the server the language the user switched to (isAtLeastN.PackageVersionCache.read).
 */
object LanguageNotifier {
    fun notifyLanguageChanged(viewModel: o.isAtLeastJellyBeanMR2) {
        o.isAtLeastN.PackageVersionCache.read(viewModel)
    }
}
