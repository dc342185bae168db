package o

object FilterKeysMapper : Mapper<Map<FilterItem, Map<FilterOption, List<FilterItem>>>, List<FilterItem>> {
    /**
     * Keeps only the types, in map order; options and sub types are dropped.
     */
    override fun map(input: Map<FilterItem, Map<FilterOption, List<FilterItem>>>): List<FilterItem> {
        return input.keys.toMutableList()
    }
}
