package o

/**
 * The visit checker's calls to the unit management service: its actions and the scans of a visitor's
 * gate pass QR code (validator for the check screens, service for the access screen; the same service).
 */
class ScanRepository(val validator: UnitManagementApi) {
    val service: UnitManagementApi
        get() = validator
}
