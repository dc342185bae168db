/*
 * Holds the state of a profile edit screen: refresh checks whether sync is on and, if so, loads
 * the visible items. validateAndSave checks the name, and also the avatar when sync is on, then
 * saves any pending entries before saving the profile. saveEntries stores the entry ids and passes
 * the ids it gets back to saveProfile, which builds a ProfileChange and sends it with the request
 * function it was given. The sync flag set by refresh decides both the validation rule and whether
 * pushProfile or updateProfile is used.
 */
package o

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val repository: ProfileRepository,
    config: AppContext) : BaseViewModel(config) {

    val name = ObservableField<String>()
    val avatar = ObservableField<AvatarInfo>()
    var items = MutableLiveData<List<Item>>()

    private var syncEnabled: Boolean = false
    private var userId: Long? = null

    val nameError = EventState<Int>()
    val avatarError = EventState<Int>()
    val saved = EventState<Boolean>()
    private val entries = ArrayList<Entry>()

    override fun hasChanges(): Boolean {
        // Unsaved entries count as changes even when the base class reports none.
        return if (entries.size > 0) true else super.hasChanges()
    }

    override fun refresh() {
        super.refresh()

        // Read again on each refresh, so validation and saving follow the latest setting.
        syncEnabled = ProfileRepository.isSyncEnabled()
        if (syncEnabled) {
            viewModelScope.launch { loadItems() }
        }
    }

    private suspend fun loadItems() {

        val result = runRequest {
            repository.api.fetchItems(userId ?: 0L)
        }
        if (result is Success) {
            val items = result.value.data
            // Keeps only visible items; for example, three fetched items with one hidden leaves
            // two.
            this.items.value = ArrayList<Item>(items.filter { it.visible })
        }

        handleResults(listOf(result))
    }

    private fun saveEntries(requestId: Int, name: String, avId: Int?,
                                    saveProfile: (suspend (ProfileChange) -> ValueHolder)
    ) {

        viewModelScope.launch {

            val eIds = entries.map { it.id }
            // With no entries, the entry request is skipped and the profile is saved with an empty
            // id list.
            if (eIds.isEmpty()) {
                saveProfile(name, emptyList(), avId, saveProfile)
                Connectivity.complete()
                return@launch
            }
            val result = runRequest(requestId) {
                repository.saveEntries(eIds)
            }

            // save profile if saving the entries succeeds
            if (result is Success) {
                // These ids come from the entries returned by the save, not from the local list.
                val cloneEntries = result.value.data.map { it.id }
                saveProfile(name, cloneEntries, avId, saveProfile)
            }
            Connectivity.complete()
        }
    }

    private fun saveProfile(name: String, cloneEntries: List<Long>, avId: Int?,
                            saveProfile: (suspend (ProfileChange) -> ValueHolder)) {

        viewModelScope.launch {
            val profile = ProfileChange(userId!!, name, cloneEntries, avId)

            // save profile
            val saveResult = saveProfile(profile)

            // mark the profile as saved on success
            if (saveResult is Success) {
                saved.value = true
            }
        }
    }

    private suspend fun updateProfile(profile: ProfileChange): ValueHolder {
        return runRequest(2131296692) { repository.api.updateProfile(profile.id, profile) }
    }

    private suspend fun saveAvatar(profile: ProfileChange): ValueHolder {
        return runRequest(2131296692) { repository.api.pushProfile(profile.id, profile) }
    }

    /**
     * step is only ever set to false here, so the caller's starting value decides whether a valid
     * form gets saved. Both errors can be raised in one call.
     */
    suspend fun validateAndSave(step: Ref.BooleanRef, requestId: Int) {

        val name = this.name.get() ?: ""
        val avatar = this.avatar.get()

        // validate
        if (name.isBlank()) {
            step.element = false
            nameError.value = R.string.name_error
        }
        if (syncEnabled && avatar == null) {
            step.element = false
            avatarError.value = R.string.avatar_error
        }

        // save if validation OK
        if (step.element) {
            if (syncEnabled) {
                // When sync is on, the avatar id is sent and the profile goes through pushProfile.
                saveEntries(requestId, name, avatar?.id, ::saveAvatar)
            }
            else {
                saveEntries(requestId, name, null, ::updateProfile)
            }
        }
    }
}
