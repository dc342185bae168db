package o

import com.dalvifen.festivalcommunity.navigation.Navigator

/** Answers a scan request by opening the visit checker (the QR scanning screen) through the app's Navigator. */
class QrScanListenerImpl(private val navigator: Navigator) : QrScanListener {
    override fun onScanRequested() {
        navigator.navigateToVisitChecker()
    }
}
