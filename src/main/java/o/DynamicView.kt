package o

import androidx.lifecycle.MutableLiveData

/** The dynamic form's view model: the fields the form shows, in order. */
class DynamicView(appContext: AppContext) : BaseViewModel(appContext) {
    val values = MutableLiveData<List<DynamicServiceTemplate>?>()

    fun updateItems(items: List<DynamicServiceTemplate>?) {
        values.value = items
    }
}
