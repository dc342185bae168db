package o

// Returns its argument unchanged.
public object `AutocompleteFilter$Builder` : (Any?) -> Any? {
    /**
     * As an object, this is one shared instance that holds no state.
     */
    override fun invoke(value: Any?): Any? {
        return value
    }
}
