/*
 * Loads the form templates of one service from TicketService when the view model starts. It turns
 * each template into a DynamicServiceTemplate tagged with its position and publishes the list
 * through serviceItems.
 */
package app

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import o.AppContext
import o.BaseViewModel
import o.DynamicServiceTemplate
import o.SingleLiveEvent
import o.StateLiveData
import o.Success
import o.TicketService

class ServiceTemplatesViewModel(
    dependencies: AppContext,
    private val repository: TicketService
) : BaseViewModel(dependencies) {

    @JvmField
    val booleanEvent = SingleLiveEvent<Boolean>()

    @JvmField
    val serviceItems: StateLiveData<List<DynamicServiceTemplate>> = StateLiveData()
    /**
     * Must be set before onStart runs, because the request reads it with !! and throws when it is
     * null.
     */
    var serviceId: Long? = null

    // Loads the service templates for serviceId and publishes them as indexed list items.
    override fun onStart() {
        super.onStart()
        viewModelScope.launch {
            val result = runRequest {
                repository.formTemplates(serviceId!!.toInt())
            }
            // Only a Success result changes serviceItems. Any other result leaves the old value in
            // place.
            if (result is Success) {
                // When data is null the safe calls stop the chain and nothing is published.
                // Otherwise the templates become items numbered 0, 1, 2 in list order.
                result.value.data?.mapIndexed { index, template ->
                    DynamicServiceTemplate.create(template, index)
                }?.toMutableList()?.let {
                    serviceItems.value = it
                }
            }
        }
    }
}
