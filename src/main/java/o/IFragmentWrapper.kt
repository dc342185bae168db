package o

/**
 * The request form's check: for each part, the string resource of its error, 0 when it is fine;
 * fieldErrors holds the dynamic fields' errors in order, null for a field that passed.
 */
class IFragmentWrapper {
    @JvmField var selectionError: Int = 0
    @JvmField var serviceError: Int = 0
    @JvmField var subServiceError: Int = 0
    @JvmField var unitError: Int = 0
    @JvmField var userUnitError: Int = 0
    @JvmField var descriptionError: Int = 0
    @JvmField val fieldErrors: MutableList<ResourceText?> = mutableListOf()
}
