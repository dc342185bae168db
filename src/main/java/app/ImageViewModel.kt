/*
 * Fetches one image's details through the repository api by imageId and publishes them on
 * viewState. imageReceived also toasts the reply text or error message, and onDestroy clears
 * shared image files.
 */
package app

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImageViewModel(
    private val saveParcel: ImageRepository,
    telemetryInfo: TelemetryInfo,
    private val viewController: ViewController
) : BaseViewModel(telemetryInfo) {
    val viewState = ObservableValue<ImageDetails>()
    var manuallySet = false

    override fun fetchData() {
        viewModelScope.launch {
            // Only a success result updates viewState; every other result is dropped.
            when (val result = request { saveParcel.api.fetch(imageId) }) {
                is ValueSuccessResult -> {
                    viewState.update(result.value.details)
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        // Empty the "Shared Images" folder in the external files dir, then remove the folder itself
        GlobalScope.launch {
            val sharedImagesDir = App.instance()?.applicationContext?.getExternalFilesDir("Shared Images")
            sharedImagesDir?.listFiles()?.forEach { it.delete() }
            // Runs after the files are deleted, since File.delete fails on a non-empty directory.
            sharedImagesDir?.delete()
        }
        super.onDestroy()
    }

    /**
     * Read when each request runs, so set it before calling fetchData or imageReceived.
     */
    var imageId = -1L

    fun imageReceived(childCount: Int) {
        viewModelScope.launch {
            when (val receiverData = request(childCount) { saveParcel.api.load(imageId) }) {
                is ValueSuccessResult
                -> {
                    viewState.update(receiverData.value.details)
                    sendToast(XmlStringFormat(receiverData.value.text ?: ""))
                }
                is ValueErrorResult -> {
                    sendToast(XmlStringFormat(receiverData.error?.message ?: ""))
                    // An error's clock, when present, replaces viewState; otherwise the state
                    // stays as it was.
                    receiverData.clock?.let {
                        viewState.update(it)
                    }
                }
                else -> {}
            }
        }
    }
}
