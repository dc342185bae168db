package o

import android.content.Context
import app.NotificationTypesModel
import java.io.Serializable

/**
 * A profile setting that the update-setting screen edits (display name, gender, notification types,
 * e-mail, phone): the screen shows a text field when inputType() is set, radio buttons for
 * optionsFor and check boxes for listFor; applyValue sends the new value through the profile's view
 * model.
 */
abstract class SettingPref : Serializable {
    open val iconResId: Int? = null

    abstract fun titleRes(): Int

    open fun inputType(): Int? = android.text.InputType.TYPE_CLASS_TEXT

    open fun validate(text: String): Boolean = true

    open fun errorCode(): Int = 0

    open fun optionsFor(viewModel: SettingsViewModel, context: Context): List<Option>? = null

    open fun listFor(viewModel: SettingsViewModel): List<NotificationTypesModel>? = null

    abstract fun valueFor(viewModel: SettingsViewModel): Any?

    abstract suspend fun applyValue(requestCode: Int, viewModel: SettingsViewModel, value: Any?): ResponseState<*>
}
