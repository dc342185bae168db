package o

import androidx.lifecycle.MutableLiveData

class ScanFlow
constructor(
    private val repositoryId: ScanRepository,
    override val navigation: NavigationContract,
    navigatorProvider: ViewModelDependencies
) : BaseViewModel(navigatorProvider), AssetPackSyncer<ActionItem> {

    override val items: MutableLiveData<List<ActionItem>> = MutableLiveData()

    val selectedIndex: LiveEvents.Event<Int> = LiveEvents.Event()

    // Defaults to a no-op, so a scan before assignment does nothing.
    var onScanCallback: (String) -> Unit = {}

    override val message: MutableLiveData<String> = MutableLiveData()

    override val viewModel: BaseViewModel = this

    // Items load as soon as the view model initialises.
    override fun onInit() {
        this.sync {
            repositoryId.validator.loadItems()
        }
    }
}
