package o

import androidx.databinding.ObservableField

class RejectionViewModel(
    val loader: RejectionRepository,
    height: AppDependencies,
    contextProvider: ContextProvider
) : BaseViewModel(height) {

    val margin = ObservableData<Int>()
    /**
     * Set by the fragment from its arguments; reading it earlier throws.
     */
    lateinit var rejection: Rejection
    val errorMessage = ObservableField<String>()
    internal val isSubmitted = EventLiveData<Boolean>()
}
