/*
 * Declares the Retrofit endpoints for ticket management: ticket actions, search, type and subtype
 * lookups, form templates and messages. Each method is a suspend call whose relative path is
 * resolved against the Retrofit base URL. Placeholders in braces are filled from the matching
 * @Path arguments, and @Body objects are serialized by the installed converter. Payloads arrive
 * wrapped in ApiResponse with a per-endpoint type, and on a non-2xx status Retrofit throws
 * HttpException instead of returning.
 */
package o

import com.dalvifen.festivalcommunity.features.tickets.model.ServiceTemplate
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TicketService : BaseService {

    /**
     * Sends no body, so the ticket id in the path is the only input.
     */
    @POST("TicketManagement/api/Ticket/{id}/actions/forMyAction")
    suspend fun forMyAction(@Path("id") ticketId: Long): ApiResponse<Any>

    @POST("TicketManagement/api/Ticket/search")
    suspend fun searchTickets(@Body requestBody: FilterRequestModel): ApiResponse<TicketSearchResult>

    /**
     * Path text is sent verbatim, so renaming the Kotlin method never changes the route; the
     * segments must match the server's routes exactly.
     */
    @POST("TicketManagement/api/Ticket/{id}/actions/reassginTo/user/{userId}")
    suspend fun reassignToUser(@Path("id") pageId: Long, @Path("userId") userId: Int): ApiResponse<Any>

    @POST("TicketManagement/api/Ticket/{id}/actions/startWorking")
    suspend fun startWorking(@Path("id") pageId: Long): ApiResponse<Any>

    @POST("TicketManagement/api/Ticket/{id}/actions/acceptReassgin")
    suspend fun acceptReassign(@Path("id") pageId: Long): ApiResponse<Any>

    /**
     * Rejection needs a RejectionReason body, unlike acceptReassign, which sends none.
     */
    @POST("TicketManagement/api/Ticket/{id}/actions/rejectReassgin")
    suspend fun rejectReassign(@Path("id") pageId: Long, @Body requestBody: RejectionReason): ApiResponse<Any>

    /**
     * Callers may omit the body, and the default then passes a fresh empty map; the response
     * carries a TicketSolution rather than Any.
     */
    @POST("TicketManagement/api/Ticket/{id}/actions/acceptTicketSolution")
    suspend fun acceptTicketSolution(@Path("id") pageId: Long, @Body requestBody: HashMap<Any?, Any?> = HashMap()): ApiResponse<TicketSolution>

    @POST("TicketManagement/api/Ticket/{id}/actions/rejectTicketSolution")
    suspend fun rejectTicketSolution(@Path("id") pageId: Long, @Body requestBody: RejectionReason): ApiResponse<Any>

    @POST("TicketManagement/api/Ticket/createServiceComplaint")
    suspend fun createServiceComplaint(@Body createTicketBody: app.TicketRequest): ApiResponse<Any>

    /**
     * This is the only PUT in the interface, sending a TicketServiceKey body for the ticket named
     * in the path.
     */
    @PUT("TicketManagement/api/Ticket/{id}/changeTicketServiceOrComplaintForIVivaTicket")
    suspend fun changeTicketServiceOrComplaint(@Path("id") ticketId: Long, @Body requestBody: TicketServiceKey): ApiResponse<Any>

    @GET("TicketManagement/api/Ticket/{id}/actions")
    suspend fun ticketActions(@Path("id") ticketId: Long): ApiResponse<List<TicketAction>>

    @GET("TicketManagement/api/Ticket/{id}/ticketRespondTypes")
    suspend fun ticketRespondTypes(@Path("id") pageId: Long): ApiResponse<List<app.TicketRespondType>>

    @GET("TicketManagement/api/RequestType")
    suspend fun requestTypes(): ApiResponse<List<TicketItem>>

    /**
     * Statuses are looked up by request type id, not by ticket.
     */
    @GET("TicketManagement/api/TicketStatus/requestType/{id}")
    suspend fun ticketStatusesForRequestType(@Path("id") typeId: Int): ApiResponse<List<TicketItem>>

    @GET("TicketManagement/api/ServiceType")
    suspend fun serviceTypes(): ApiResponse<List<TicketTypeItem>>

    @GET("TicketManagement/api/ComplaintType")
    suspend fun complaintTypes(): ApiResponse<List<TicketTypeItem>>

    @GET("TicketManagement/api/ServiceType/{serviceType}/subTypes")
    suspend fun serviceSubTypes(@Path("serviceType") serviceTypeId: Int): ApiResponse<List<TicketItem>>

    @GET("TicketManagement/api/ComplaintType/{complaintType}/subTypes")
    suspend fun complaintSubTypes(@Path("complaintType") complaintTypeId: Int): ApiResponse<List<TicketItem>>

    /**
     * There are two placeholders: the type id comes first and the ticket id second, and here the
     * ticket id is an Int, unlike the Long used by the action calls.
     */
    @GET("TicketManagement/api/ServiceType/{id}/subTypes/ticket/{ticketId}")
    suspend fun serviceSubTypesForTicket(@Path("id") typeId: Int, @Path("ticketId") pageId: Int): ApiResponse<List<TicketItem>>

    @GET("TicketManagement/api/ComplaintType/{id}/subTypes/ticket/{ticketId}")
    suspend fun complaintSubTypesForTicket(@Path("id") typeId: Int, @Path("ticketId") pageId: Int): ApiResponse<List<TicketItem>>

    @GET("TicketManagement/api/ServiceType/ticket/{id}")
    suspend fun serviceTypesForTicket(@Path("id") pageId: Int): ApiResponse<List<TicketTypeItem>>

    @GET("TicketManagement/api/ComplaintType/ticket/{id}")
    suspend fun complaintTypesForTicket(@Path("id") pageId: Int): ApiResponse<List<TicketTypeItem>>

    /**
     * Form and survey templates are both keyed by the service type id and share the
     * ServiceTemplate model.
     */
    @GET("TicketManagement/api/TicketServiceType/{serviceId}/formTemplate")
    suspend fun formTemplates(@Path("serviceId") id: Int): ApiResponse<List<ServiceTemplate>>

    @GET("TicketManagement/api/TicketServiceType/{serviceId}/SurveyFormTemplate")
    suspend fun surveyFormTemplates(@Path("serviceId") id: Int): ApiResponse<List<ServiceTemplate>>

    @GET("TicketManagement/api/Ticket/{id}/details")
    suspend fun ticketDetails(@Path("id") pageId: Long): ApiResponse<TicketDetails>

    @POST("TicketManagement/api/Ticket/{id}/message")
    suspend fun sendTicketMessage(@Path("id") ticketId: Long, @Body ticketMessageBody: app.TicketRespondRequest): ApiResponse<Any>

    /**
     * Same body type and route shape as sendTicketMessage; only the last path segment differs.
     */
    @POST("TicketManagement/api/Ticket/{id}/employeeMessage")
    suspend fun sendEmployeeMessage(@Path("id") ticketId: Long, @Body ticketMessageBody: app.TicketRespondRequest): ApiResponse<Any>

    /**
     * There is no id in the path, so everything the server needs travels in TicketMessagesBody,
     * and the reply is a MessageResult.
     */
    @POST("TicketManagement/api/Ticket/messages")
    suspend fun sendMessages(@Body ticketMessagesBody: TicketMessagesBody): ApiResponse<MessageResult>

    /**
     * The department id is an Int while the ticket id stays a Long, as in reassignToUser.
     */
    @POST("TicketManagement/api/Ticket/{id}/actions/reassginTo/department/{departmentId}")
    suspend fun reassignToDepartment(@Path("id") id: Long, @Path("departmentId") departmentId: Int): ApiResponse<Any>
}
