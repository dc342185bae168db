package o

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlinx.coroutines.launch
import model.BusinessInfo

/**
 * The community directory's view model: the directory's businesses (loaded at start and again on each
 * refresh), the categories they fall in, and the way to a business's details.
 */
class DirectoryViewModel(
    private val api: ContentApi,
    private val navigator: Navigator,
    appContext: AppContext
) : BaseViewModel(appContext) {
    val refreshTrigger = SingleLiveEvent<Boolean>()
    val directories = MediatorLiveData<List<BusinessInfo>>()
    val categories = StateLiveData<List<String>>()

    init {
        directories.addSource(refreshTrigger) { if (it == true) load() }
    }

    override fun onStart() {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            val result = runRequest { api.getDirectory() }
            if (result is Success) directories.value = result.value.data ?: emptyList()
            handleResults(listOf(result))
        }
    }

    /** Keeps the categories (in first-seen order) of the businesses listed. */
    fun onTypesChanged(items: List<BusinessInfo>) {
        categories.update(items.mapNotNull { it.category }.distinct())
    }

    fun openDetails(item: BusinessInfo) {
        navigator.navigateToDirectoryDetails(item, true)
    }
}
