package o

import retrofit2.http.*

import com.dalvifen.festivalcommunity.common.UserUnitWithBuildingInfo

interface UnitManagementApi {

    @GET("UnitManagement/api/TenantFromType")
    suspend fun getTenantTypes(): ApiResponse<List<app.SpinnerDataModel>>

    @GET("UnitManagement/api/OwnershipType")
    suspend fun getOwnershipTypes(): ApiResponse<List<app.SpinnerDataModel>>

    /**
     * customerId falls back to 1 whenever a caller omits it, and its name must match the
     * "{customerId}" placeholder in the path.
     */
    @GET("UnitManagement/api/Project/customer/{customerId}")
    suspend fun getProjects(
            @Path("customerId")
            customerId: Int = 1
    ): ApiResponse<List<app.SpinnerDataModel>>

    /**
     * The id here is a project id, and the result lists that project's buildings.
     */
    @GET("UnitManagement/api/Project/{id}/building/customer/{customerId}")
    suspend fun getBuildings(
            @Path("id") id: Int,
            @Path("customerId")
            customerId: Int = 1
    ): ApiResponse<List<app.SpinnerDataModel>>

    /**
     * The id here is a building id, so units are looked up per building.
     */
    @GET("UnitManagement/api/Building/{id}/unit/customer/{customerId}")
    suspend fun getUnits(
            @Path("id") id: Int,
            @Path("customerId")
            customerId: Int = 1
    ): ApiResponse<List<app.SpinnerDataModel>>

    @GET("UnitManagement/api/userUnit")
    suspend fun getUserUnits(): ApiResponse<List<UserUnitWithBuildingInfo>>

    @POST("UnitManagement/api/UserAccountRequest")
    suspend fun sendUserAccountRequest(@Body request: ContactInfo):
            ApiResponse<Any>

}
