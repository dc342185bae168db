package o

/** Holds the ticket filter a list is loaded with: bytes() reads it, update() applies a new one. */
interface PackageBytesOwner {
    fun bytes(): FilterRequestModel

    fun update(bytes: FilterRequestModel)
}
