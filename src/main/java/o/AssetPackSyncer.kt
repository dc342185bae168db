/*
 * Supplies shared view-model logic to any implementer that provides a view model, navigation and
 * two LiveData holders. sync runs a request in the view model's scope and publishes a copied list
 * to items. reportAndNavigate posts an id to message before navigating. The companion listener
 * logs sync failures.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnFailureListener
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import kotlinx.coroutines.launch

interface AssetPackSyncer<T> {


    // Runs the block through the view model's request and publishes a copy of the loaded list on success.
    fun sync(block: suspend ()-> ApiResponse<List<T>>){

        viewModel.viewModelScope.launch {

            val model =  viewModel

            val apiResponse = model.runRequest {
                return@runRequest block();
            }

            // Any other response leaves items untouched, so observers keep the previous list.
            if (apiResponse is Success<*>){

                // A null response or null data gives a null list, which is still posted to items.
                val list = (apiResponse.value as ApiResponse<List<T>>?)?.data?.toList()
                items.value = list
            }
       }
    }


    fun reportAndNavigate(fragment: BaseFragment<*, *>?, id: String) {
        // A null fragment skips both the message and the navigation.
        if (fragment != null) {
            message.value = id
            navigation.navigateTo(fragment, true)
        }
    }

    val message: MutableLiveData<String>

    val items: MutableLiveData<List<T>>

    val viewModel: BaseViewModel

    val navigation: NavigationContract

    companion object : OnFailureListener{
        override fun onFailure(exception: Exception) {
            AppLogger.logError(String.format("Could not sync active asset packs. %s", exception))

        }
    }
}
