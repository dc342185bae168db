package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvifen.festivalcommunity.navigation.Navigator
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import kotlinx.coroutines.launch

class ScanFlow
constructor(
    private val repositoryId: ScanRepository,
    val navigation: Navigator,
    navigatorProvider: AppContext
) : BaseViewModel(navigatorProvider) {

    val items: MutableLiveData<List<ActionItem>> = MutableLiveData()

    // The title (a string resource) of the action picked on a card (visit_checker_list_item); the next scanned
    // code goes to that action (onScanCallback).
    val messageRes: SingleLiveEvent<Int> = SingleLiveEvent()

    // Defaults to a no-op, so a scan before assignment does nothing.
    var onScanCallback: (String) -> Unit = {}

    val message: MutableLiveData<String> = MutableLiveData()

    val viewModel: BaseViewModel = this

    // Items load as soon as the view model initialises.
    override fun onStart() {
        viewModelScope.launch {
            val result = runRequest { repositoryId.validator.loadItems() }
            if (result is Success) items.value = result.value.data ?: emptyList()
            handleResults(listOf(result))
        }
    }

    // The title shown over the visit checker: the action picked.
    val resultLiveData: MutableLiveData<String> = MutableLiveData()
    val statusLiveData: MutableLiveData<String> = message

    /** A scanned code: handed to the action picked, or a prompt to pick one first. */
    fun onSubmit(code: String) {
        if (messageRes.value == null) message.value = "Choose what to do with the code first"
        else onScanCallback(code)
    }

    fun openFragment(fragment: BaseFragment<*, *>?, code: String) {
        if (fragment != null) navigation.navigateToSpecificScreen(fragment, true)
    }
}
