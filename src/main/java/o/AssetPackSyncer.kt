package o

import androidx.lifecycle.viewModelScope
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import kotlinx.coroutines.launch

interface AssetPackSyncer<T> {


    // Runs the block through the view model's request and publishes a copy of the loaded list on success.
    fun sync(block: suspend ()-> ListResult<List<T>>){

        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModel().viewModelScope.launch {

            val model =  viewModel()

            val apiResponse = model.request {
                return@request block();
            }

            // Only a Success result updates the items; any other result leaves the current list in
            // place.
            if (apiResponse is Success<*>){

                // A null result or null value publishes null; otherwise a copy is published.
                val list = (apiResponse.value as ListResult<List<T>>?)?.value?.toList()
                items().set(list)
            }
       }
    }


    fun reportAndNavigate(fragment: BaseFragment<*, *>?, id: String) {
        if (fragment != null) {
            // The id is stored before navigating, so the destination can already read it.
            selectedId().set(id)
            navigator().navigate(fragment, true)
        }
    }

    fun selectedId(): ValueSink<String?>

    fun items(): ValueSink<List<T?>?>

    fun viewModel(): ApiViewModel

    fun navigator(): NavigationContract

    companion object : OnFailureListener{
        override fun onFailure(exception: Exception?) {
            zzbs.`MediaBrowserCompat$CustomActionResultReceiver`.write(String.format("Could not sync active asset packs. %s", exception))

        }
    }
}
