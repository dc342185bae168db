/*
 * Supplies the Material Dialogs library with a dialog behavior that inflates an alert layout,
 * picks a dark or light theme from the full-screen flag, and sizes the window to the screen minus
 * fixed margins. The library calls these hooks, and getDialogLayout casts the root view that
 * createView inflated. After the dialog is shown, focus goes to the negative button, or to the
 * positive one if the negative is hidden. The background is a rounded drawable in the given color.
 */
package app

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.afollestad.materialdialogs.utils.MDUtil

object ModalDialogBehavior : DialogBehavior {

    override fun createView(
        context: Context,
        window: Window,
        inflater: LayoutInflater,
        host: MaterialDialog,
    ): ViewGroup =
        inflater.inflate(R.layout.abc_alert_dialog_material, null, false) as ViewGroup

    override fun getThemeRes(fullScreen: Boolean): Int =
        if (fullScreen) R.style.MaterialAlertDialogDarkTheme else R.style.MaterialAlertDialogLightTheme

    override fun setWindowConstraints(
        context: Context,
        window: Window,
        dialog: DialogLayout,
        maxWidth: Int?,
    ) {
        // A maxWidth of 0 skips all sizing, including the soft input mode; null means the width
        // falls back to the dimen default.
        if (maxWidth != null && maxWidth == 0) return
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The soft input mode is set before this check, so it still applies when there is no
        // window manager.
        val wm = window.windowManager ?: return
        val r = context.resources

        val (screenWidth, screenHeight) = with(MDUtil) { wm.getWidthAndHeight() }
        val maxY = r.getDimensionPixelSize(R.dimen.mdtp_dialog_max_margin_vertical)
        // The vertical margin is doubled, once for the top and once for the bottom; a 2000 px
        // screen with a 24 px margin gives a max height of 1952.
        dialog.maxHeight = screenHeight - (maxY shl 1)

        // Copying the current attributes keeps every other window setting and changes only the
        // width.
        val params = WindowManager.LayoutParams().apply { copyFrom(window.attributes) }
        val maxX = r.getDimensionPixelSize(R.dimen.mdtp_dialog_max_margin_horizontal)
        val desired = maxWidth ?: r.getDimensionPixelSize(R.dimen.mdtp_dialog_max_width)
        // Width is the smaller of the desired width and the screen minus both side margins; a 1080
        // px screen with 16 px margins and a desired 560 gives 560.
        params.width = minOf(desired, screenWidth - (maxX shl 1))
        window.attributes = params
    }

    override fun onPostShow(host: MaterialDialog) {
        // Try the negative button first.
        val negativeButton = host
            .getActionButton(WhichButton.NEGATIVE)

        if (negativeButton.isVisible) {
            // Posting puts the focus request on the view's message queue, so it runs after the
            // work already queued.
            negativeButton.post { negativeButton.requestFocus() }
            return
        }

        // Fall back to the positive button.
        val positiveButton = host
            .getActionButton(WhichButton.POSITIVE)

        if (positiveButton.isVisible) {
            positiveButton.post { positiveButton.requestFocus() }
        }
    }

    override fun setBackgroundColor(dialog: DialogLayout, color: Int, radius: Float) {
        val gradientDrawable = GradientDrawable().apply {
            setCornerRadius(radius)
            setColor(color)
        }
        dialog.background = gradientDrawable
    }

    /**
     * Throws ClassCastException unless the inflated root implements DialogLayout.
     */
    override fun getDialogLayout(viewGroup: ViewGroup): DialogLayout = viewGroup as DialogLayout

    override fun onDismiss(): Boolean {
        return false
    }

    override fun onPreShow(host: MaterialDialog) {
    }
}
