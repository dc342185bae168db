package app

import o.UnitManagementApi

/** The signed-in user's projects, each with its buildings and their units, for the gate pass form's picker. */
class BuildingRepository(private val api: UnitManagementApi) {
    suspend fun fetch() = api.getUserProjects()
}
