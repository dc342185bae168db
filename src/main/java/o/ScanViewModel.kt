/*
 * Validates QR codes through the repository, always tagged with the SCAN_FOR_CHECK mode, and
 * publishes the outcome as LiveData. Both onStart, using qrCode, and validate, using a given code,
 * go through launchValidation.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmevik.basemodel.project_base.utils.network.CFCInvalidAccessRequestException
import kotlinx.coroutines.launch
import model.VisitorPermission

open class ScanViewModel constructor(
    private val repository: ScanRepository,
    savedState: app.TokenRepository,
    navigator: AppContext
) : BaseViewModel(navigator) {
    /**
     * The response code as text, replaced on each success even when no data came back.
     */
    var scanResultCode: String? = null

    var qrCode: String = ""

    // The server's message with the last successful scan (shown with its result).
    var scanMessage: String? = null

    val scanResult: MutableLiveData<VisitorPermission> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    override fun onStart() {
        launchValidation(qrCode) { code ->
            val type: Int = ScanMode.codeOf(ScanMode.SCAN_FOR_CHECK)
            repository.validator.validate(QrScanResult(code, type))
        }
    }

    /**
     * Runs block on c through runRequest in viewModelScope, so the request is cancelled when the
     * view model is cleared.
     */
    fun launchValidation(c: String, block: suspend  (String) -> ApiResponse<VisitorPermission>) {
        viewModelScope.launch {
            // Other failures, and any other result type, change no LiveData.
            when (val result = runRequest { block(c) }) {
                is Success -> {
                    // Stored before scanResult is set, so observers notified by setValue read this
                    // response's code and message.
                    scanResultCode = result.value.code.toString()
                    scanMessage = result.value.message
                    // Only a response carrying scan data is shown as a scan result
                    result.value.data?.let { scanResult.setValue(it) }
                }

                is Failure -> if (result.error is CFCInvalidAccessRequestException) errorMessage.setValue(result.error?.message)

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
