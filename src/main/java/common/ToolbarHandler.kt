package common

/**
 * The host of the screens sets its toolbar's title (string id) and colour (colour id); -1 means none.
 */
interface ToolbarHandler {
    fun setToolbarResources(p0: Int, p1: Int)
}
