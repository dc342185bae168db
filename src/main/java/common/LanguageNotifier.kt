package common

/**
 * Tells the server the language the user switched to (MainViewModel.sendLanguage).
 */
object LanguageNotifier {
    fun notifyLanguageChanged(viewModel: MainViewModel) {
        viewModel.sendLanguage()
    }
}
