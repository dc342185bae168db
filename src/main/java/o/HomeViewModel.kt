package o

class HomeViewModel(
    val utils: NumberUtils,
    pref: DataBufferObserver,
    stateManager: StateManager,
    navigationContract: PlatformVersion
) : BaseViewModel(stateManager), ListLoader<MapUtils> {

    override val listState = LiveValue<List<MapUtils>>()

    override val title = LiveValue<String>()

    /**
     * The view model acts as its own handler for ListLoader.
     */
    override val handler = this

    override val logger = navigationContract

    override fun loadData() {
        fetch {
            firstPage()
            utils.api.fetchList()
        }
    }

    /**
     * Page numbering starts at 1.
     */
    companion object {
        @JvmStatic
        fun firstPage() = 1
    }
}
