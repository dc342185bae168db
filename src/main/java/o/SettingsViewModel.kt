package o

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SettingsViewModel(
  val repository: NamedThreadFactory,
  pageTitle: PageTitle,
  private val profileLoader: PlatformVersion
) : WebImage(pageTitle) {

  /**
   * Reading any of these three lateinit lists before setUserLists runs throws
   * UninitializedPropertyAccessException.
   */
  lateinit var friendIds: List<NumberedThreadFactory>
  lateinit var blockedIds: List<NumberedThreadFactory>
  lateinit var mutedIds: List<NumberedThreadFactory>

  val userName: ObservableField<String> = ObservableField()

  /**
   * Current profile state.
   */
  val profileState = StateLiveData<PackageManagerWrapper?>()

  val avatarUrl = ValueLiveData<String>()

  internal val uploadUrl = ValueLiveData<String>()

  val statusText = StateLiveData<String?>()

  override fun loadData() {
    viewModelScope.launch {
      refreshProfile(null)
    }
  }

  /**
   * Updates profile settings for the current user.
   */
  suspend fun updateProfile(
    timestampMillis: Int,
    firstName: String? = profileState.value?.firstName,
    age: Int? = Size.toCode(profileState.value?.gender ?: Size.Male),
    friendIds: List<Int>? = null,
    mutedIds: List<Int>? = null,
    blockedIds: List<Int>? = null
  ): ResultWrapper<ApiResponse<Any>> {
    // Explicit id lists take priority. Otherwise the selected ids from the current profile are
    // sent, or null when no profile or list is loaded.
    val resolvedFriendIds = friendIds ?: profileState.value?.let {
      it.friends?.let { users -> selectedIds(users) }
    }
    val resolvedMutedIds = mutedIds ?: profileState.value?.let {
      it.muted?.let { users -> selectedIds(users) }
    }
    val resolvedBlockedIds = blockedIds ?: profileState.value?.let {
      it.blocked?.let { users -> selectedIds(users) }
    }
    val profile = InstantApps.create(
      firstName,
      age,
      resolvedFriendIds,
      resolvedMutedIds,
      resolvedBlockedIds
    )
    // On success the profile is fetched again with the same timestamp, so profileState follows the
    // server.
    return runRequest(
      timestampMillis,
      message = TextResource(2131820741)
    ) { repository.api.updateProfile(profile) }.also { result ->
      if (result is SuccessResult<*>) {
        // Reload the profile after a successful update.
        refreshProfile(timestampMillis)
      }
    }
  }

  fun applySettings(
    lang: Language,
    theme: Theme,
    saveFallbackLanguage: String
  ) {
    profileLoader.applySettings(lang, theme, saveFallbackLanguage, true)
  }

  /**
   * This returns at once. Only a successful response marks the state COMPLETED and replaces the
   * profile and lists, so a failure keeps the old state.
   */
  private fun refreshProfile(timestampMillis: Int?) {
    scope.launch {
      val result = runRequest(
        timestampMillis,
        message = TextResource(2131820741)
      ) { repository.api.getProfile() }
      if (result is SuccessResult<*>) {
        state = DataBufferRef.COMPLETED
        val profileData = (result.dataOrNull as ApiResponse<*>?)?.payload
        (profileData as PackageManagerWrapper?)?.let { profile ->
          applyProfile(profile)
          setUserLists(
            profile.friends,
            profile.muted,
            profile.blocked
          )
        }
      }
    }
  }

  /**
   * Keeps only selected users. For example, ids 1, 2 and 3 with only 2 selected give [2].
   */
  private fun selectedIds(users: List<NumberedThreadFactory>): List<Int> {
    return users.filter { it.selected }.map { it.id }.toMutableList()
  }

  /**
   * Null lists become empty, so all three lateinit lists are set after this call.
   */
  fun setUserLists(
    friends: List<NumberedThreadFactory>?,
    muted: List<NumberedThreadFactory>?,
    blocked: List<NumberedThreadFactory>?
  ) {
    friendIds = friends?.let { `zzcd$zzi`.`MediaBrowserCompat$ItemReceiver`(it) } ?: emptyList()
    mutedIds = muted?.let { `zzcd$zzi`.`MediaBrowserCompat$ItemReceiver`(it) } ?: emptyList()
    blockedIds = blocked?.let { `zzcd$zzi`.`MediaBrowserCompat$ItemReceiver`(it) } ?: emptyList()
  }

  /**
   * A null profile changes nothing. Otherwise the stored user's name and avatar are overwritten
   * and saved.
   */
  fun applyProfile(profile: PackageManagerWrapper?) {
    profile?.let {
      val user = NamedThreadFactory.currentUser()
      profileState.value = it
      user?.name = it.firstName
      user?.avatarUrl = it.avatarUrl
      NamedThreadFactory.saveUser(user)
    }
  }
}
