/*
 * Offers the Size values as setting options, reads the current choice from the profile, and saves
 * a pick through the view model's updateProfile.
 */
package o

import android.content.Context

class SizeOptionsProvider : SettingPref() {
    private var pageCount: Int? = null

    override fun inputType() = pageCount

    override suspend fun applyValue(page: Int, viewModel: SettingsViewModel, sizeId: Any?): ResponseState<ApiResponse<Any>> {
        // The cast throws if the option value is not an Int; the value is passed as the age
        // argument.
        val pageId = sizeId as Int
        return viewModel.updateProfile(page, age = pageId)
    }

    override fun optionsFor(viewModel: SettingsViewModel, context: Context): List<Option> {
        return Size.values().map {
            Option(
                context.getString(it.localizedName),
                Size.serializedValue(it)
            )
        }
    }

    override fun valueFor(viewModel: SettingsViewModel) = Size.serializedValue(viewModel.profileState.value?.genderId ?: Size.Male)

    override fun titleRes() = R.string.select_size
}
