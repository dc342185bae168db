/*
 * Holds a set of integer fields plus an item list with value-based equality, and nests a view
 * model that sends a page request through a repository. The view model turns the response into a
 * message string and posts it to the loader's message field after a delay. Its change check
 * compares the current selection with the initial one.
 */
package app

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RequestServiceErrorModel {
    var iconRes: Int = 0
    var code: Int = 0
    var position: Int = 0
    var count: Int = 0
    var type: Int = 0
    var status: Int = 0
    var items: List<ErrorItem> = mutableListOf()

    /**
     * Returns false for null or a different runtime class, then compares every field, with the
     * item lists compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as RequestServiceErrorModel
        if (this === other) return true
        return !(code != other.code || code != other.code || type != other.type
                || position != other.position || status != other.status
                || count != other.count || iconRes != other.iconRes
                || items != other.items)
    }

    /**
     * Mixes the same fields as equals with multiplier 31, so equal models hash alike; code 1 with
     * all else zero reaches 28629151 before the list step.
     */
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + type
        result = 31 * result + position
        result = 31 * result + status
        result = 31 * result + count
        result = 31 * result + iconRes
        result = 31 * result + items.hashCode()
        return result
    }

    class RequestServiceViewModel(context: ViewModelContext) : BaseViewModel(context) {

        /**
         * Must be assigned before fetchPage runs, or the access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var repository: RequestServiceRepository

        private var initialSelection: Any? = null
        val selectedIndex: SingleLiveEvent<Int> = SingleLiveEvent()
        var selectionMap: MutableMap<Int, Int> = mutableMapOf()

        var selection: ObservableField<Any?> = ObservableField()

        val isActive: StateLiveData<Boolean> = StateLiveData()
        private val loading: StateLiveData<Boolean> = StateLiveData()

        override fun reset() {
        }

        // True once the selection no longer matches its initial value.
        override fun hasChanges() = initialSelection != selection.get()

        suspend fun fetchPage(pageIndex: Int, loader: ProfileLoader, data: Any?) {
            // Success yields the response's message; either error type yields the exception's
            // localized message, or null when there is no exception, which is posted as an empty
            // string.
            val failure = when (val response = repository.sendRequest(pageIndex, loader, data)) {
                is SuccessResult -> (response.data as MessageResponse).message
                is ValueErrorResult -> response.exception?.localizedMessage
                is ErrorResult -> response.exception?.localizedMessage
            }
            // The message is handed to the other screen after a short delay.
            loader.viewModelScope.launch {
                delay(200)
                loader.message.setValue(failure ?: "")
            }
            // Runs before the delayed post, so loading is set before the message arrives.
            loading.setValue(true)
        }
    }
}
