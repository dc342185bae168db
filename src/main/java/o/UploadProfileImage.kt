package o

import java.io.File

internal class UploadProfileImage(
  private val viewModel: SettingsViewModel,
  private val file: File
) {
  suspend fun run() {
    val result = viewModel.runRequest(
      message = TextResource(2131820741)
    ) {
      viewModel.repository.api.uploadImage(
        mapToolbarEnabled.CustomActionResultReceiver.IconCompatParcelizer.IconCompatParcelizer(
          "file",
          file.name,
          scrollGesturesEnabled.read.write(
            file,
            minZoomPreference.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer("image/png")
          )
        )
      )
    }
    // A failed upload leaves the session avatar and uploadUrl unchanged.
    if (result is SuccessResult<*>) {
      val url = ((result.data as ApiResponse<*>).payload as UploadResponse).url ?: ""
      Session.getInstance()?.apply {
        // If the session has no user yet, the store is initialized and a user loaded before the
        // avatar is set.
        if (user == null) {
          store.initialize()
          user = DataBufferObserver.loadUser()
        }
        user?.avatarUrl = url
      }
      NamedThreadFactory.saveUser(NamedThreadFactory.sessionUser())
      viewModel.uploadUrl.value = url
    }
  }
}
