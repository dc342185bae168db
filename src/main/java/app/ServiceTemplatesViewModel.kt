package app

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ServiceTemplatesViewModel(
    private val repository: TicketsRepository,
    dependencies: ViewModelDependencies,
    contextProvider: ContextProvider
) : BaseViewModel(dependencies) {

    @JvmField
    val booleanEvent = LiveEvent<Boolean>()

    @JvmField
    val serviceItems: StateLiveData<List<ServiceItem>> = StateLiveData()
    var serviceId: Long? = null

    // Loads the service templates for serviceId and publishes them as indexed list items.
    override fun onStart() {
        super.onStart()
        viewModelScope.launch {
            val result = safeApiCall {
                // serviceId must be set before onStart runs, or this throws; toInt() truncates
                // Long values beyond the Int range.
                repository.api.getServiceTemplates(serviceId!!.toInt())
            }
            // On a failed call or null data, serviceItems keeps its previous value.
            if (result is Success) {
                result.data?.data?.mapIndexed { index, template ->
                    ServiceItem.fromTemplate(template, index)
                }?.toMutableList()?.let {
                    serviceItems.value = it
                }
            }
        }
    }
}
