package com.dalvifen.festivalcommunity.features.main

/**
 * A screen waiting for a QR scan started with IntentIntegrator: MainActivity hands it the scanned text.
 */
interface QRScan {
    fun onScanResult(contents: String)
}
