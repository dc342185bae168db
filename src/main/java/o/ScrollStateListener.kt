package o

/**
 * Told by ScrollEdgeView whether content lies hidden above and below its viewport.
 */
interface ScrollStateListener {
    fun onScrollStateChanged(showTop: Boolean, showBottom: Boolean)
}
