/*
 * Provides static helpers that hand work to other apps through intents: checking whether an
 * installed package is enabled, opening a URL in a Custom Tab tinted with the theme's primary
 * color, opening the dialer and opening a mailto link. Each launcher builds one intent and starts
 * it right away from the given context, so nothing is kept between calls.
 */
package app

object IntentUtils {
    @JvmStatic
    fun isPackageEnabled(packageName: String, packageManager: android.content.pm.PackageManager): Boolean {
        // A package that is not installed raises NameNotFoundException and is reported as false,
        // the same as an installed but disabled one.
        try {
            val packageInfo = packageManager.getApplicationInfo(packageName, 0)
            return packageInfo.enabled
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            return false
        }
    }

    @JvmStatic
    fun openCustomTab(context: android.content.Context, url: String){
        val resources = context.resources

        val typedValue = android.util.TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
        // The resolved value is either a color resource or the color itself.
        val primaryColor = if (typedValue.resourceId != 0) resources.getColor(typedValue.resourceId) else typedValue.data

        // Forcing the alpha byte to 0xff makes the toolbar color fully opaque; for example
        // 0x003F51B5 becomes 0xFF3F51B5.
        val primaryColorAlpha = primaryColor or 0xff000000.toInt()

        val builder = androidx.browser.customtabs.CustomTabsIntent.Builder()
        builder.setToolbarColor(primaryColorAlpha)

        val startSlideInAnimation = androidx.core.app.ActivityOptionsCompat.makeCustomAnimation(
            context,
            R.anim.right_slide_in,
            R.anim.left_slide_out,
        ).toBundle()

        // The builder keeps these enter animations and returns them through startAnimationBundle
        // when the tab is launched below.
        builder.setStartAnimations(context, R.anim.right_slide_in, R.anim.left_slide_out)

        val bundle = androidx.core.app.ActivityOptionsCompat.makeCustomAnimation(
            context,
            R.anim.left_slide_in,
            R.anim.right_slide_out,
        ).toBundle()
        builder.setExitAnimations(context, R.anim.left_slide_in, R.anim.right_slide_out)
        val customTabsIntent = builder.build()
        customTabsIntent.intent.data = android.net.Uri.parse(url)
        // Passing startAnimationBundle applies the slide-in enter animation given to the builder.
        androidx.core.content.ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle)

    }

    @JvmStatic
    fun dial(context: android.content.Context, phone: String) {
        // ACTION_DIAL only fills in the number in the dialer; the user still has to place the
        // call.
        val intent = android.content.Intent(android.content.Intent.ACTION_DIAL)
        intent.data = android.net.Uri.parse("tel:$phone")
        context.startActivity(intent)
    }

    @JvmStatic
    fun sendEmail(context: android.content.Context, address: String) {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
        intent.data = android.net.Uri.parse("mailto:$address")
        context.startActivity(intent)
    }
}
