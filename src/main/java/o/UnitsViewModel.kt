package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvifen.festivalcommunity.common.UserUnitWithBuildingInfo
import kotlinx.coroutines.launch

class UnitsViewModel (
    private val repository: UserRepository,
    config: ViewModelConfig,
    resources: ResourceProvider
) : BaseViewModel(config) {

    val units =  MutableLiveData<List<UserUnitWithBuildingInfo>>()
    override fun init() {
        viewModelScope.launch {
            val apiResult =  apiCall { repository.api.getUnits() }
            publish(listOf(apiResult))
            if (apiResult is ApiSuccess){
                // A null payload or null items yields an empty list, so a successful call never
                // posts null; on failure, units keeps its previous value.
                units.value = (apiResult.data as ApiPayload<UserUnitWithBuildingInfo>?)?.items?:ArrayList()
            }
        }
    }

}
