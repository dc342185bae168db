/*
 * onStart validates the stored qrCode and validate() checks a given code; both pass
 * launchValidation a callback that sends a QrScanResult tagged SCAN_FOR_ACCESS through
 * networkCallBack.
 */
package o

class SessionViewModel(private val repository: ScanRepository, store: app.TokenRepository, page: AppContext) :
    ScanViewModel(repository, store, page) {

    override fun onStart() {
        launchValidation(qrCode) {
            repository.service.networkCallBack(QrScanResult(it, ScanMode.codeOf(ScanMode.SCAN_FOR_ACCESS)))
        }
    }

    override fun validate(code: String) {
        launchValidation(code) {
            repository.service.networkCallBack(QrScanResult(it, ScanMode.codeOf(ScanMode.SCAN_FOR_ACCESS)))
        }
    }
}
