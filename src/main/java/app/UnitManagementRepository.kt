package app

open class UnitManagementRepository(val api: UnitManagementApi, val clientIdApi: ClientIdApi) {
    /**
     * These are static forwarders for Java callers. Each one calls the matching api method
     * directly, with no caching or mapping.
     */
    companion object {
        @JvmStatic
        suspend fun fetchAll(repository: UnitManagementRepository) = repository.api.fetchAll()

        @JvmStatic
        suspend fun fetchSummary(repository: UnitManagementRepository) = repository.api.fetchSummary()

        @JvmStatic
        suspend fun fetchPage(repository: UnitManagementRepository) = repository.api.fetchPage()

        @JvmStatic
        suspend fun fetchDetails(repository: UnitManagementRepository, id: Int) = repository.api.fetchDetails(id)

        @JvmStatic
        suspend fun fetchHistory(repository: UnitManagementRepository, id: Int) = repository.api.fetchHistory(id)

        @JvmStatic
        suspend fun fetchStatus(repository: UnitManagementRepository) = repository.api.fetchStatus()
    }
}
