package o

import app.SpinnerDataModel
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The lookup service that ClientSettings.OptionalApiSettings calls (ModuleInitializer binds it through
 * RemoteVersionFactory), under the names it calls. Its eight calls have the shapes of TicketManagement's
 * eight service and complaint type lookups (two without an argument, four with one id, two with two),
 * which TicketService declares too; each answers a list of id and name items (SpinnerDataModel reads
 * both). Which call is which lookup is inferred from that order: the tickets work may point them at its
 * own models.
 */
interface RemoteVersion {
    @GET("TicketManagement/api/ServiceType")
    suspend fun getAll(): ApiResponse<List<SpinnerDataModel>>

    @GET("TicketManagement/api/ServiceType/{serviceType}/subTypes")
    suspend fun getById(@Path("serviceType") id: Int): ApiResponse<List<SpinnerDataModel>>

    @GET("TicketManagement/api/ComplaintType")
    suspend fun getFirst(): ApiResponse<List<SpinnerDataModel>>

    @GET("TicketManagement/api/ComplaintType/{complaintType}/subTypes")
    suspend fun getPage(@Path("complaintType") id: Int): ApiResponse<List<SpinnerDataModel>>

    @GET("TicketManagement/api/ServiceType/ticket/{id}")
    suspend fun getSize(@Path("id") size: Int): ApiResponse<List<SpinnerDataModel>>

    @GET("TicketManagement/api/ServiceType/{id}/subTypes/ticket/{ticketId}")
    suspend fun getRange(@Path("id") from: Int, @Path("ticketId") to: Int): ApiResponse<List<SpinnerDataModel>>

    @GET("TicketManagement/api/ComplaintType/ticket/{id}")
    suspend fun getLimited(@Path("id") limit: Int): ApiResponse<List<SpinnerDataModel>>

    @GET("TicketManagement/api/ComplaintType/{id}/subTypes/ticket/{ticketId}")
    suspend fun getBetween(@Path("id") from: Int, @Path("ticketId") to: Int): ApiResponse<List<SpinnerDataModel>>
}
