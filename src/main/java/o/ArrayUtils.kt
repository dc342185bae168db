package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.SpinnerDataModel
import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlinx.coroutines.launch

/**
 * Every call to onStart starts a new load, and each finished load replaces the list
 * held in categories.
 */
public class ArrayUtils(
    translationType: ContentApi,
    wakeLockEvent: Navigator,
    schmetterling: AppContext,
) : BaseViewModel(schmetterling) {
    private val suburb: ContentApi = translationType
    val categories: StateLiveData<MutableList<SpinnerDataModel>> =
        StateLiveData<MutableList<SpinnerDataModel>>(ArrayList())
    val subCategories: StateLiveData<MutableMap<SpinnerDataModel, MutableList<SpinnerDataModel>>> =
        StateLiveData<MutableMap<SpinnerDataModel, MutableList<SpinnerDataModel>>>(LinkedHashMap())
    val subCategoryItems: StateLiveData<MutableMap<SpinnerDataModel, MutableList<SpinnerDataModel>>> =
        StateLiveData<MutableMap<SpinnerDataModel, MutableList<SpinnerDataModel>>>(LinkedHashMap())

    init {
        // The instance is created and not kept.
        MutableLiveData<Any?>()
    }

    public override fun onStart() {
        super.onStart()
        // The load is started only after the superclass work has run, so it never runs ahead of
        // it.
        viewModelScope.launch {
            handleResults(listOf(write()))
        }
    }

    internal suspend fun write(): ResponseState<ApiResponse<List<DirectoryCategory>>> {
        val result: ResponseState<ApiResponse<List<DirectoryCategory>>> =
            runRequest { suburb.getDirectoryCategories() }
        // If the result has no payload or no data, categories is set to a new empty list and the
        // earlier items are dropped.
        val data = (result as? Success)?.value?.data ?: ArrayList()
        val models = LinkedHashMap<SpinnerDataModel, MutableList<SpinnerDataModel>>()
        data.forEach { category ->
            models[SpinnerDataModel(category.name ?: "", category.id)] =
                category.subCategories.orEmpty().mapTo(ArrayList()) { SpinnerDataModel(it.name ?: "", it.id) }
        }
        subCategories.setValue(models)
        categories.setValue(models.keys.toMutableList())
        return result
    }
}
