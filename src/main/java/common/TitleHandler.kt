package common

/**
 * The host of the screens keeps a screen's title and shows it in its toolbar when asked.
 */
interface TitleHandler {
    fun setScreenTitle(p0: String)
    fun showScreenTitle()
}
