package o

object PlaceFilter {
    object zzb {
        /**
         * Marker that AutocompleteFilter starts from, standing for "no value yet"; it equals no
         * value of a flow.
         */
        @JvmField
        val `MediaBrowserCompat$CustomActionResultReceiver`: Any = Any()
    }
}
