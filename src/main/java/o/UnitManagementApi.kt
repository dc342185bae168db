package o

import com.dalvifen.festivalcommunity.common.UserUnitWithBuildingInfo

interface UnitManagementApi : BaseApiService {

    @getMaxUserProperties(read = "UnitManagement/api/TenantFromType")
    suspend fun getTenantTypes(): ApiResult<List<TenantType>>

    @getMaxUserProperties(read = "UnitManagement/api/OwnershipType")
    suspend fun getOwnershipTypes(): ApiResult<List<OwnershipType>>

    /**
     * customerId falls back to 1 whenever a caller omits it, and its name must match the
     * "{customerId}" placeholder in the path.
     */
    @getMaxUserProperties(read = "UnitManagement/api/Project/customer/{customerId}")
    suspend fun getProjects(
            @getCurrentScreenName(IconCompatParcelizer = "customerId")
            customerId: Int = 1
    ): ApiResult<List<UnitLookupItem>>

    /**
     * The id here is a project id, and the result lists that project's buildings.
     */
    @getMaxUserProperties(read = "UnitManagement/api/Project/{id}/building/customer/{customerId}")
    suspend fun getBuildings(
            @getCurrentScreenName(IconCompatParcelizer = "id") id: Int,
            @getCurrentScreenName(IconCompatParcelizer = "customerId")
            customerId: Int = 1
    ): ApiResult<List<UnitLookupItem>>

    /**
     * The id here is a building id, so units are looked up per building.
     */
    @getMaxUserProperties(read = "UnitManagement/api/Building/{id}/unit/customer/{customerId}")
    suspend fun getUnits(
            @getCurrentScreenName(IconCompatParcelizer = "id") id: Int,
            @getCurrentScreenName(IconCompatParcelizer = "customerId")
            customerId: Int = 1
    ): ApiResult<List<UnitLookupItem>>

    @getMaxUserProperties(read = "UnitManagement/api/userUnit")
    suspend fun getUserUnits(): ApiResult<List<UserUnitWithBuildingInfo>>

    @generateEventId(read = "UnitManagement/api/UserAccountRequest")
    suspend fun sendUserAccountRequest(@AppMeasurementSdk request: UserAccountRequest):
            ApiResult<Any>

}
