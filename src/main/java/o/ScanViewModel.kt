package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmevik.basemodel.project_base.utils.network.CFCInvalidAccessRequestException
import kotlinx.coroutines.launch

open class ScanViewModel constructor(
    private val repository: ScanRepository,
    savedState: SavedStateStore,
    navigator: ViewModelDependencies
) : BaseViewModel(navigator) {
    /**
     * Updated on every successful response, including ones that carry no scan data.
     */
    var scanResultCode: String? = null

    var qrCode: String = ""

    val scanResult: MutableLiveData<ScanDetails> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    override fun onInit() {
        // qrCode must already be assigned here, otherwise its initial value is validated.
        launchValidation(qrCode) { code ->
            val type: Int = ScanMode.codeOf(ScanMode.SCAN_FOR_CHECK)
            repository.validator.validate(QrScanResult(code, type))
        }
    }

    /**
     * The block runs in viewModelScope, so it is cancelled when this view model is cleared.
     */
    fun launchValidation(c: String, block: suspend  (String) -> BaseResponse<ScanDetails>) {
        viewModelScope.launch {
            // Failures other than CFCInvalidAccessRequestException update neither LiveData, so the
            // screen shows no reaction to them.
            when (val result = runRequest { block(c) }) {
                is ValueHolder -> {
                    scanResultCode = result.value.code
                    // Only a response carrying scan data is shown as a scan result
                    result.value.data?.let { scanResult.setValue(it) }
                }

                is Outcome.ValueHolder2 -> if (result.error is CFCInvalidAccessRequestException) errorMessage.setValue(result.error?.message)

                else -> Unit
            }
        }
    }

    open fun validate(qrCode: String) {
        launchValidation(qrCode) { code ->
            val type: Int = ScanMode.codeOf(ScanMode.SCAN_FOR_CHECK)
            repository.validator.validate(QrScanResult(code, type))
        }
    }
}
