/*
 * Hands a picked image file to the profile fragment's view model, which uploads it as the avatar
 * within its own coroutine scope.
 */
package o

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.File

class ImagePickerCallback(private val fragment: ProfileFragment) : Function2<File, String, Unit> {
    override fun invoke(file: File, path: String) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.uploadAvatar(file)
        }
    }
}
