package o

class SessionViewModel(private val repository: ViewModelRepository, store: SessionStore, page: CcDebugPage) :
    BaseScanViewModel(repository, store, page) {

    override fun retryScan() {
        // Resends the last scannedCode with the same access-scan request as onCodeScanned.
        launchCoroutine(scannedCode) {
            repository.service.networkCallBack(QrScanResult(it, ScanForAccess.getCode(ScanForAccess.SCAN_FOR_ACCESS)))
        }
    }

    override fun onCodeScanned(code: String) {
        launchCoroutine(code) {
            repository.service.networkCallBack(QrScanResult(it, ScanForAccess.getCode(ScanForAccess.SCAN_FOR_ACCESS)))
        }
    }
}
