package o

import android.location.Location

/**
 * The directory details screen's view model: the contact actions the user picks (call, mail, web site,
 * map), each handed once to the screen, which opens the matching app.
 */
class DirectoryDetailsViewModel(appContext: AppContext) : BaseViewModel(appContext) {
    val phoneNumberEvent = SingleLiveEvent<String>()
    val emailEvent = SingleLiveEvent<String>()
    val websiteEvent = SingleLiveEvent<String>()
    val locationEvent = SingleLiveEvent<Location>()

    companion object {
        /** A "latitude,longitude" text (e.g. "31.95,35.91") as a location; a part that is no number reads as 0. */
        @JvmStatic
        fun parseLatLng(text: String): Location {
            val parts = text.split(",")
            return Location("directory").apply {
                latitude = parts.getOrNull(0)?.trim()?.toDoubleOrNull() ?: 0.0
                longitude = parts.getOrNull(1)?.trim()?.toDoubleOrNull() ?: 0.0
            }
        }
    }
}
