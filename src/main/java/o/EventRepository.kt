/*
 * Repository that loads stats when attached by launching fetchStats in a coroutine scope.
 * fetchStats blocks its calling thread until the paged result arrives, then returns its items.
 * StatsTransformer forwards its input to fetchStats.
 */
package o

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class EventRepository(
    private val dataSource: EventDataSource,
    val scope: EventScope,
    create: ImageOptions,
) : BaseWebImage(create) {
    val query = ValueHolder<StatsType>()

    override fun onAttach() {
        scopeOf(this).launch {
            fetchStats()
        }
    }

    private class StatsTransformer(private val repository: EventRepository) :
        Transformer<StatsType, List<Stats>> {
        override fun transform(input: StatsType): List<Stats> {
            return repository.fetchStats(input)
        }
    }

    fun fetchStats(type: StatsType? = null): List<Stats> {
        var stats: List<Stats> = emptyList()
        runBlocking {
            val result = get { PagedResult<Stats>(dataSource.source) }
            // Null data or null items both yield an empty list instead of null.
            stats = result.data?.items ?: emptyList()
        }
        return stats
    }
}
