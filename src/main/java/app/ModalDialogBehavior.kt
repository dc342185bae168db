package app

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

object ModalDialogBehavior : DialogPresenter {

    override fun inflate(
        context: Context,
        window: Window,
        inflater: LayoutInflater,
        host: DialogHost,
    ): ViewGroup =
        inflater.inflate(R.layout.abc_alert_dialog_material, null, false) as ViewGroup

    override fun themeRes(fullScreen: Boolean): Int =
        if (fullScreen) R.style.MaterialAlertDialogDarkTheme else R.style.MaterialAlertDialogLightTheme

    override fun applyMaxSize(
        context: Context,
        window: Window,
        dialog: DialogContainer,
        maxWidth: Int?,
    ) {
        // A maxWidth of 0 leaves the window completely untouched, including the soft input mode.
        if (maxWidth != null && maxWidth == 0) return
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val wm = window.windowManager ?: return
        val r = context.resources

        val (screenWidth, screenHeight) = DisplayUtils.getScreenSize(wm)
        val maxY = r.getDimensionPixelSize(R.dimen.mdtp_dialog_max_margin_vertical)
        // Margins apply above and below. For example, 1920 minus 2×48 gives a maximum height of
        // 1824.
        dialog.setMaxHeight(screenHeight - (maxY shl 1))

        // The attributes are copied and assigned back, because assigning is what makes the window
        // apply the new width.
        val params = WindowManager.LayoutParams().apply { copyFrom(window.attributes) }
        val maxX = r.getDimensionPixelSize(R.dimen.mdtp_dialog_max_margin_horizontal)
        val desired = maxWidth ?: r.getDimensionPixelSize(R.dimen.mdtp_dialog_max_width)
        // Width is the smaller of the desired value and the screen minus both side margins. For
        // example, min(1000, 1080 − 2×64) = 952.
        params.width = minOf(desired, screenWidth - (maxX shl 1))
        window.attributes = params
    }

    override fun requestInitialFocus(host: DialogHost) {
        // Try the negative button first.
        val negativeButton = DialogButtons
            .getButton(host, ButtonType.NEGATIVE)

        if (DialogButtons.isVisible(negativeButton)) {
            // Posting delays the focus request until the queued layout work has run.
            negativeButton.post { negativeButton.requestFocus() }
            return
        }

        // Fall back to the positive button.
        val positiveButton = DialogButtons
            .getButton(host, ButtonType.POSITIVE)

        if (DialogButtons.isVisible(positiveButton)) {
            positiveButton.post { positiveButton.requestFocus() }
        }
    }

    override fun applyBackground(dialog: DialogContainer, color: Int, radius: Float) {
        val gradientDrawable = GradientDrawable().apply {
            setCornerRadius(radius)
            setColor(color)
        }
        dialog.background = gradientDrawable
    }

    /**
     * Throws ClassCastException unless the inflated root implements DialogContainer.
     */
    override fun toContainer(viewGroup: ViewGroup): DialogContainer = viewGroup as DialogContainer

    override fun isHidden(): Boolean {
        return false
    }

    override fun onHostDetached(host: DialogHost) {
    }
}
