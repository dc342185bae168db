package app

class DefaultActivityAppearance : ActivityAppearance() {
    /**
     * Each appearance instance gets its own element instance.
     */
    override val element: AppearanceElement = DefaultAppearanceElement()

    // Drawable resource id used as the activity background
    override var activityBackground: Int = 2131230817
}
