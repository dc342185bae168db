/*
 * Holds two ResourceText values. The companion builds fixed pairs from string resources, and
 * withFirst pairs any text with R.string.no.
 */
package o

class ResourcePair(
    val first: ResourceText,
    val second: ResourceText
) {

    companion object {
        fun defaults() =
            ResourcePair(
                ResourceText(R.string.general),
                ResourceText(R.string.yes)
            )

        fun alternate() =
            ResourcePair(
                ResourceText(R.string.swipe_profile_action),
                ResourceText(R.string.no)
            )

        fun withFirst(first: ResourceText) = ResourcePair(
            first, ResourceText(R.string.no)
        )
    }
}
