package o

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.SearchResultInterface
import app.SearchResultItem
import kotlinx.coroutines.launch

/**
 * The wrong (IVIVA) assignment screen's view model: the ticket (ticketRequest), the service or
 * complaint type picked in the primary search and the sub type picked in the secondary one;
 * loadImage sends the pick as the ticket's new service type.
 */
class ImageLoadPresenter(
    internal val loader: TicketService,
    appContext: AppContext
) : BaseViewModel(appContext) {

    internal lateinit var ticketRequest: VersionPolicy.TicketRequest

    /** The primary search's pick (the type). */
    val imageListener = ObservableField<SearchResultItem?>()
    /** The secondary search's pick (the sub type); loadImage prefers it while one is set. */
    val activityResult = ObservableField<SearchResultItem?>()

    internal val loadSucceeded = SingleLiveEvent<Boolean>()
    val primarySearchClicked = SingleLiveEvent<Boolean>()
    val secondarySearchClicked = SingleLiveEvent<Boolean>()

    /** Takes the primary search's pick and closes its dialog. */
    val primaryResultListener = object : SearchResultInterface {
        override fun onResultSelected(item: SearchResultItem?, dismiss: () -> Unit) {
            setListener(item ?: return)
            dismiss()
        }
    }

    /** Takes the secondary search's pick and closes its dialog. */
    val secondaryResultListener = object : SearchResultInterface {
        override fun onResultSelected(item: SearchResultItem?, dismiss: () -> Unit) {
            selectResult(item ?: return)
            dismiss()
        }
    }

    /** Keeps the secondary pick. loadImage prefers the selected result while one is set. */
    fun selectResult(result: SearchResultItem) {
        activityResult.set(result)
    }

    /** Keeps the primary pick and clears the secondary one, so loadImage falls back to this item's id. */
    fun setListener(result: SearchResultItem) {
        imageListener.set(result)
        activityResult.set(null)
    }

    /** The submit button: nothing is sent until a type is picked. */
    fun submit() {
        if (imageListener.get() == null) return
        viewModelScope.launch { loadImage(null) }
    }
}
