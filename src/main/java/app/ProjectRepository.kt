package app

import o.UnitManagementApi

/** The gate pass form's calls to the unit management service (access types, creating a gate pass, a gate pass). */
class ProjectRepository(val api: UnitManagementApi)
