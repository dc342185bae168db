package o

/**
 * The part of a material-dialogs list adapter's contract that BaseGmsClient.ChoiceListAdapter
 * implements: the dialog's positive button was clicked.
 */
interface setStyle<IT, SL> {
    fun `MediaBrowserCompat$CustomActionResultReceiver`()
}
