/*
 * A settings entry whose value is the selected options from the friend, muted and blocked lists.
 * Applying a value keeps only the ids it contains in each of those three lists and passes them to
 * updateProfile.
 */
package app

import o.ResponseState
import o.SettingPref
import o.SettingsViewModel

class SettingsListItem : SettingPref() {

    override val iconResId: Int? = null

    // Chosen with check boxes, not typed.
    override fun inputType(): Int? = null

    override suspend fun applyValue(id: Int, state: SettingsViewModel, value: Any?): ResponseState<*> {
        val list: MutableList<Int> = ArrayList()
        // A null value or a value that is not a List throws here.
        list.addAll(value as List<Int>)
        // Example: friends 1 and 2, muted 3, value [2, 3] gives friendIds [2], mutedIds [3] and
        // blockedIds [].
        return state.updateProfile(id, friendIds = state.friendIds.map { it.value }.filter { it in list },
            mutedIds = state.mutedIds.map { it.value }.filter { it in list },
            blockedIds = state.blockedIds.map { it.value }.filter { it in list })
    }

    // Values of the options that are currently selected
    override fun valueFor(state: SettingsViewModel): Any? {
        return listFor(state).filter { it.selected }.map { it.value }
    }

    override fun listFor(state: SettingsViewModel): List<NotificationTypesModel> {
        return state.friendIds + state.mutedIds + state.blockedIds
    }

    override fun titleRes(): Int = 2131820645
}
