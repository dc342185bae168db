/*
 * On start, fetches the user's units with their building info, passes the result to the shared
 * result handling, then publishes the list on success.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvifen.festivalcommunity.common.UserUnitWithBuildingInfo
import kotlinx.coroutines.launch
import app.UnitManagementRepository

class UnitsViewModel (
    private val repository: UnitManagementRepository,
    config: AppContext,
    resources: ContextProvider
) : BaseViewModel(config) {

    val units =  MutableLiveData<List<UserUnitWithBuildingInfo>>()
    override fun onStart() {
        viewModelScope.launch {
            val apiResult =  runRequest { repository.api.getUserUnits() }
            handleResults(listOf(apiResult))
            if (apiResult is Success){
                // A null response or null data yields an empty list; on failure, units keeps its
                // previous value.
                units.value = (apiResult.value as ApiResponse<List<UserUnitWithBuildingInfo>>?)?.data?:ArrayList()
            }
        }
    }

}
