package o

/** A screen that takes a scanned QR code (the visit checker and its access screen). */
interface ScanCallbacks {
    fun onQrCodeScanned(code: String)
}
