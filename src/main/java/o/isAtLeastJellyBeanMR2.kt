package o

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class isAtLeastJellyBeanMR2(coroutineScope: getHeight,
                            override val utils : NumberUtils,
                            val context: PlatformVersion)
    : WebImage(coroutineScope), isAtLeastN
{
    // The model serves as its own WebImage, so launches made through isAtLeastN run in this
    // model's viewModelScope.
    override val image: WebImage =
        this

    init {
        setDpMargin<Any>()
    }

    val subtitle = ObservableField<String>("")

    val imageID = ObservableField(2131099687)

    val titleLabel = ObservableField<String>()

    val checkboxState = setDpMargin(true)

    val visibilityCheckClosure = ObservableField(true)

    val descriptionLabel = ObservableField<String>()

    val checkImage = ObservableField<Int>()

    var colorName = ""
    var isView = ""
    var id = ""

    val lethargy = ObservableField(2131230823)

    val blueCheck = ObservableField(true)

    val isStartLoadFromCache = ObservableField(true)

    val image2ID = ObservableField(2131099925)

    val image2IDColor = ObservableField<Int>(-1)

    val labelID = ObservableField<Int>(2131099925)

    companion object {

        /**
         * Shows the view model; [check] selects the blue or the white style.
         */
        @JvmStatic
        fun read(viewModel: isAtLeastJellyBeanMR2, check: Boolean, title: String = "", logoId: Int = 2131099687)
        {
            // Both flags are set to true whichever style is chosen.
            viewModel.visibilityCheckClosure.set(true )
            viewModel.checkboxState.setValue(true)
            // A blank title leaves the previous subtitle in place rather than clearing it.
            if (title.isNotBlank())
            {
                viewModel.subtitle.set(title)
            }
            viewModel.imageID.set( logoId )

            // Each branch sets all four style fields together, so the strings always match
            // blueCheck and checkImage.
            if(check)
            {
                viewModel.colorName = "blue"
                viewModel.isView = "have-image"

                viewModel.blueCheck.set(  true)
                viewModel.checkImage.set(  2131165276)
            }
            else
            {
                viewModel.colorName = "white"
                viewModel.isView = "does-not-have-image"

                viewModel.blueCheck.set( false )
                viewModel.checkImage.set( 2131165186 )
            }
        }
    }

    /**
     * Requests [identifier] through the current observer and, on success, hands it to [DataBufferObserver.write].
     */
    fun lookupObserver(identifier: String) {
        viewModelScope.launch {
            val result = write(null, true)
            {
                val observer = hasNext.read.read()?.let { it.implementedApprove.get() as DataBufferObserver? }
                // With no current observer or no service, the fallback getInteger(Any(), null, -1)
                // is used as the result.
                observer?.service?.fetch(identifier) ?: getInteger(Any(), null, -1)
            }
            if (result is onPostInitComplete) {
                // The observer is looked up again after the request, and the write only happens if
                // one is still present then.
                val next = hasNext.read.read()
                if (next != null && (next.implementedApprove.get() as DataBufferObserver?) != null) {
                    DataBufferObserver.write(identifier)
                }
            }
        }
    }
}
