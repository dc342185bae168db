/*
 * Declares suspend Retrofit endpoints under the UnitManagement/api path. They cover lookup lists,
 * the project, building and unit cascade, the user's own units, account requests and gate passes.
 * Each call returns its payload wrapped in ApiResponse, and path placeholders are filled from the
 * @Path arguments.
 */
package o

import retrofit2.http.*

import com.dalvifen.festivalcommunity.common.UserUnitWithBuildingInfo
import com.dalvifen.festivalcommunity.common.UserProjectWithBuildingsList

interface UnitManagementApi {
    @GET("UnitManagement/api/GatePass/scanActions")
    suspend fun loadItems(): ApiResponse<List<ActionItem>>


    @GET("UnitManagement/api/TenantFromType")
    suspend fun getTenantTypes(): ApiResponse<List<common.TenantType>>

    @GET("UnitManagement/api/OwnershipType")
    suspend fun getOwnershipTypes(): ApiResponse<List<common.OwnerShipType>>

    /**
     * customerId defaults to 1 when omitted, so getProjects() requests
     * UnitManagement/api/Project/customer/1.
     */
    @GET("UnitManagement/api/Project/customer/{customerId}")
    suspend fun getProjects(
            @Path("customerId")
            customerId: Int = 1
    ): ApiResponse<List<app.SpinnerDataModel>>

    /**
     * getBuildings(5) requests UnitManagement/api/Project/5/building/customer/1; getUnits follows
     * the same pattern one level down with a building id.
     */
    @GET("UnitManagement/api/Project/{id}/building/customer/{customerId}")
    suspend fun getBuildings(
            @Path("id") id: Int,
            @Path("customerId")
            customerId: Int = 1
    ): ApiResponse<List<app.SpinnerDataModel>>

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

    // The gate pass and visit checker calls: the user's projects with their buildings and units, the
    // access types, creating a gate pass and reading one, and the visit checker's actions and scans.
    @GET("UnitManagement/api/userUnit/projects")
    suspend fun getUserProjects(): ApiResponse<List<UserProjectWithBuildingsList>>

    @GET("UnitManagement/api/GatePass/accessTypes")
    suspend fun fetchUnitItems(): ApiResponse<List<app.UnitItem>>

    /**
     * The reply is an IdResponse; getGatePassDetails reads a single gate pass by a Long id placed
     * in its path.
     */
    @POST("UnitManagement/api/GatePass")
    suspend fun submitAcceptance(@Body request: DataUtils): ApiResponse<app.IdResponse>

    @GET("UnitManagement/api/GatePass/{id}")
    suspend fun getGatePassDetails(@Path("id") id: Long): ApiResponse<model.VisitorPermission>

    @POST("UnitManagement/api/GatePass/scan")
    suspend fun validate(@Body request: QrScanResult): ApiResponse<model.VisitorPermission>

    /**
     * Uses the same method, path, body and reply type as validate, so both issue an identical scan
     * request.
     */
    @POST("UnitManagement/api/GatePass/scan")
    suspend fun networkCallBack(@Body request: QrScanResult): ApiResponse<model.VisitorPermission>

}
