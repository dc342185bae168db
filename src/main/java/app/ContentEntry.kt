/*
 * Holds a mutable, serializable record of one entry, with defaults for size, count, source, tag
 * and extra.
 */
package app

import java.io.Serializable

data class ContentEntry private constructor(
    var id: String,
    var timestamp: Long,
    var title: String,
    var url: String,
    var label: String,
    var size: Long = -1,
    var count: Int = -1,
    var source: EntrySource = EntrySource.Client,
    var tag: String? = "User",
    var extra: String? = ""
) : Serializable {
    /**
     * The no-argument constructor uses empty strings and a zero timestamp, and leaves size and
     * count at -1.
     */
    constructor() : this("", 0, "", "", "")

    /**
     * Prints all ten fields, each under its own fixed key text.
     */
    override fun toString(): String =
        "enableLocalFallback(MediaBrowserCompat\$SearchResultReceiver=$id, write=$timestamp, " +
            "MediaBrowserCompat\$MediaItem=$title, MediaBrowserCompat\$CustomActionResultReceiver=$url, " +
            "MediaDescriptionCompat=$label, IconCompatParcelizer=$size, MediaMetadataCompat=$count, " +
            "MediaBrowserCompat\$ItemReceiver=$source, read=$tag, RemoteActionCompatParcelizer=$extra)"
}
