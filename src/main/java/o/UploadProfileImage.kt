/*
 * Uploads one file as the multipart part "file" with type image/png through the view model's
 * runRequest. On success, it stores the returned url as the session user's avatar, saves that user
 * and publishes the url on uploadUrl.
 */
package o

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class UploadProfileImage(
  private val viewModel: SettingsViewModel,
  private val file: File
) {
  suspend fun run() {
    val result = viewModel.runRequest(
      message = ResourceText(2131820741)
    ) {
      viewModel.repository.api.uploadProfilePhoto(
        MultipartBody.Part.createFormData(
          "file",
          file.name,
          file.asRequestBody(
            "image/png".toMediaType()
          )
        )
      )
    }
    if (result is Success<*>) {
      // A null url is stored as an empty string.
      val url = ((result.value as ApiResponse<*>).data as UploadPhotoResponse).url ?: ""
      common.UserSession.getInstance()?.apply {
        // With no session user, the stored user is loaded first, so the avatar change is applied
        // to it before saving.
        if (user == null) {
          app.PreferencesProvider.preferences()
          user = common.UserStorage.loadUser()
        }
        user?.avatarUrl = url
      }
      common.UserStorage.saveUser(common.UserSession.currentUser())
      viewModel.uploadUrl.value = url
    }
  }
}
