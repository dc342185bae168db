/*
 * Supplies ThemeConfig with a DefaultThemeStyle and a fixed background resource value.
 */
package app

class DefaultThemeConfig : ThemeConfig() {

    override val style: ThemeStyle =
        DefaultThemeStyle()

    override var activityBackground = 2131230828
}
