/*
 * Loads the current user's profile into observable state and sends edits back. onStart calls
 * refreshProfile, which on success stores the profile through applyProfile and rebuilds the three
 * NotificationTypesModel lists. updateProfile fills each omitted argument from the stored profile,
 * posts the change through runRequest and refreshes again on success. Photo uploads go through
 * UploadProfileImage, and applyResult pushes PIN data to pinSent as a one-shot event.
 */
package o

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.NotificationType
import app.NotificationTypesModel
import app.UserProfile
import kotlinx.coroutines.launch

class SettingsViewModel(
  val repository: NamedThreadFactory,
  pageTitle: AppContext
) : BaseViewModel(pageTitle) {

  /**
   * These lists are set only by setUserLists, so reading any of them before a successful refresh
   * throws UninitializedPropertyAccessException.
   */
  lateinit var friendIds: List<NotificationTypesModel>
  lateinit var blockedIds: List<NotificationTypesModel>
  lateinit var mutedIds: List<NotificationTypesModel>

  val userName: ObservableField<String> = ObservableField()
  /** The photo's address as the profile header binding reads it (userName holds the avatar url). */
  val profileImageUrl: ObservableField<String> get() = userName

  /**
   * Current profile state.
   */
  val profileState = StateLiveData<UserProfile?>()

  val avatarUrl = StateLiveData<String>()

  internal val uploadUrl = StateLiveData<String>()

  val statusText = StateLiveData<String?>()

  override fun onStart() {
    viewModelScope.launch {
      refreshProfile(null)
    }
  }

  /**
   * Updates profile settings for the current user.
   */
  suspend fun updateProfile(
    timestampMillis: Int,
    firstName: String? = profileState.value?.displayName,
    age: Int? = Size.serializedValue(profileState.value?.genderId ?: Size.Male),
    friendIds: List<Int>? = null,
    mutedIds: List<Int>? = null,
    blockedIds: List<Int>? = null
  ): ResponseState<ApiResponse<Any>> {
    // A null argument keeps the current selection, which is the ids of the enabled entries in the
    // stored profile's matching list. The result stays null if there is no profile or that list is
    // null. Example: entries (id 3, enabled) and (id 5, disabled) give [3].
    val resolvedFriendIds = friendIds ?: profileState.value?.let {
      it.clientNotificationTypes?.let { users -> selectedIds(users) }
    }
    val resolvedMutedIds = mutedIds ?: profileState.value?.let {
      it.directNotificationTypes?.let { users -> selectedIds(users) }
    }
    val resolvedBlockedIds = blockedIds ?: profileState.value?.let {
      it.indirectNotificationTypes?.let { users -> selectedIds(users) }
    }
    val profile = InstantApps.create(
      firstName,
      age,
      resolvedFriendIds,
      resolvedMutedIds,
      resolvedBlockedIds
    )
    // The result is returned either way. refreshProfile launches its own coroutine, so this call
    // does not wait for the reload.
    return runRequest(
      timestampMillis,
      message = ResourceText(2131820741)
    ) { repository.api.updateProfileData(profile) }.also { result ->
      if (result is Success<*>) {
        // Reload the profile after a successful update.
        refreshProfile(timestampMillis)
      }
    }
  }


  /**
   * timestampMillis is null on the first load from onStart and carries the caller's value after an
   * update.
   */
  private fun refreshProfile(timestampMillis: Int?) {
    viewModelScope.launch {
      val result = runRequest(
        timestampMillis,
        message = ResourceText(2131820741)
      ) { repository.api.getProfileData() }
      if (result is Success<*>) {
        // The load is marked COMPLETED on any success, even when the response data is null.
        loadState = app.TaskState.COMPLETED
        val profileData = (result.value as ApiResponse<*>?)?.data
        (profileData as UserProfile?)?.let { profile ->
          applyProfile(profile)
          setUserLists(
            profile.clientNotificationTypes,
            profile.directNotificationTypes,
            profile.indirectNotificationTypes
          )
        }
      }
    }
  }

  private fun selectedIds(users: List<NotificationType>): List<Int> {
    return users.filter { it.enabled }.map { it.id }.toMutableList()
  }

  fun setUserLists(
    friends: List<NotificationType>?,
    muted: List<NotificationType>?,
    blocked: List<NotificationType>?
  ) {
    // A null list becomes an empty one, so all three lateinit fields are set after this call.
    friendIds = friends?.let { it.map { type -> NotificationTypesModel(type.name, type.id, type.enabled) } } ?: emptyList()
    mutedIds = muted?.let { it.map { type -> NotificationTypesModel(type.name, type.id, type.enabled) } } ?: emptyList()
    blockedIds = blocked?.let { it.map { type -> NotificationTypesModel(type.name, type.id, type.enabled) } } ?: emptyList()
  }

  /** A PIN was sent for a new e-mail or phone: the PIN screen opens for the change, with the server's counter and message. */
  val pinSent = SingleLiveEvent<Triple<ActivationType, VerifyUserResponse?, String>>()

  /**
   * The response is wrapped in VerifyUserResponse only when it is non-null; otherwise the triple
   * carries null.
   */
  fun applyResult(request: ActivationType, response: AuthenticationResponse?, message: String) {
    pinSent.update(Triple(request, response?.let { VerifyUserResponse(it) }, message))
  }

  /** Uploads the picked photo; its url becomes the avatar. */
  suspend fun uploadAvatar(file: java.io.File) {
    UploadProfileImage(this, file).run()
  }

  /**
   * A null profile changes nothing. Otherwise profileState is set first, then the session user, if
   * there is one, gets the name and image url. saveUser runs even when the session has no user.
   */
  fun applyProfile(profile: UserProfile?) {
    profile?.let {
      val user = common.UserSession.currentUser()
      profileState.value = it
      user?.name = it.displayName
      user?.avatarUrl = it.imageUrl
      common.UserStorage.saveUser(user)
    }
  }
}
