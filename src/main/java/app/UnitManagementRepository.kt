/*
 * Wraps a UnitManagementApi and an IdentityApi in an open repository. Six static suspend helpers
 * each take the repository explicitly and forward to a single call on its api, returning whatever
 * that call returns.
 */
package app

import o.IdentityApi
import o.UnitManagementApi

open class UnitManagementRepository(val api: UnitManagementApi, val clientIdApi: IdentityApi) {
    companion object {
        @JvmStatic
        suspend fun fetchAll(repository: UnitManagementRepository) = repository.api.getTenantTypes()

        @JvmStatic
        suspend fun fetchSummary(repository: UnitManagementRepository) = repository.api.getOwnershipTypes()

        @JvmStatic
        suspend fun fetchPage(repository: UnitManagementRepository) = repository.api.getProjects()

        @JvmStatic
        suspend fun fetchDetails(repository: UnitManagementRepository, id: Int) = repository.api.getBuildings(id)

        @JvmStatic
        suspend fun fetchHistory(repository: UnitManagementRepository, id: Int) = repository.api.getUnits(id)

        @JvmStatic
        suspend fun fetchStatus(repository: UnitManagementRepository) = repository.api.getUserUnits()
    }
}
