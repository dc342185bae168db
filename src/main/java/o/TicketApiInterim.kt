package o

import com.google.gson.annotations.SerializedName
import common.ChatMessage
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import java.io.Serializable

/*
 * INTERIM, for the ticket details screens only: the part of o/TicketService.kt (same paths, names
 * and signatures) and of its models that these screens call, declared here until the API work
 * joins o/TicketService.kt and its models; delete this file when that lands.
 */
interface TicketService {
    @POST("TicketManagement/api/Ticket/{id}/actions/forMyAction")
    suspend fun forMyAction(@Path("id") ticketId: Long): ApiResponse<Any>

    @POST("TicketManagement/api/Ticket/{id}/actions/reassginTo/user/{userId}")
    suspend fun reassignToUser(@Path("id") pageId: Long, @Path("userId") userId: Int): ApiResponse<Any>

    @POST("TicketManagement/api/Ticket/{id}/actions/startWorking")
    suspend fun startWorking(@Path("id") pageId: Long): ApiResponse<Any>

    @POST("TicketManagement/api/Ticket/{id}/actions/acceptReassgin")
    suspend fun acceptReassign(@Path("id") pageId: Long): ApiResponse<Any>

    @POST("TicketManagement/api/Ticket/{id}/actions/rejectReassgin")
    suspend fun rejectReassign(@Path("id") pageId: Long, @Body requestBody: ActionBody): ApiResponse<Any>

    @POST("TicketManagement/api/Ticket/{id}/actions/acceptTicketSolution")
    suspend fun acceptTicketSolution(@Path("id") pageId: Long, @Body requestBody: HashMap<Any?, Any?> = HashMap()): ApiResponse<TicketSolution>

    @POST("TicketManagement/api/Ticket/{id}/actions/rejectTicketSolution")
    suspend fun rejectTicketSolution(@Path("id") pageId: Long, @Body requestBody: ActionBody): ApiResponse<Any>

    @GET("TicketManagement/api/Ticket/{id}/actions")
    suspend fun ticketActions(@Path("id") ticketId: Long): ApiResponse<List<TicketAction>>

    @GET("TicketManagement/api/Ticket/{id}/ticketRespondTypes")
    suspend fun ticketRespondTypes(@Path("id") pageId: Long): ApiResponse<List<RespondType>>

    @GET("TicketManagement/api/Ticket/{id}/details")
    suspend fun ticketDetails(@Path("id") pageId: Long): ApiResponse<TicketDetails>

    @POST("TicketManagement/api/Ticket/{id}/message")
    suspend fun sendTicketMessage(@Path("id") ticketId: Long, @Body ticketMessageBody: TicketMessageBody): ApiResponse<Any>

    @POST("TicketManagement/api/Ticket/{id}/employeeMessage")
    suspend fun sendEmployeeMessage(@Path("id") ticketId: Long, @Body ticketMessageBody: TicketMessageBody): ApiResponse<Any>

    @POST("TicketManagement/api/Ticket/messages")
    suspend fun sendMessages(@Body ticketMessagesBody: TicketMessagesBody): ApiResponse<MessageResult>

    @POST("TicketManagement/api/Ticket/{id}/actions/reassginTo/department/{departmentId}")
    suspend fun reassignToDepartment(@Path("id") id: Long, @Path("departmentId") departmentId: Int): ApiResponse<Any>
}

/** The body of the two reject actions: {"rejectionReason": ...}. */
typealias ActionBody = RejectionReason

/** The body of a respond: {ticketId, message, imageNames, actionTypeId}. */
typealias TicketMessageBody = app.TicketRespondRequest

/** One action of a ticket: {"id": "1".."10", "name"}. */
class TicketAction(
    @SerializedName("id") val type: app.ActionType? = null,
    @SerializedName("name") val name: String = ""
) : Serializable

/** A respond type of a ticket: {id, name, isAvailable}. */
class RespondType(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("isAvailable") val isAvailable: Boolean = false
) : Serializable {
    override fun toString() = name ?: ""
}

/** What accepting a solution answers with. */
class TicketSolution(
    @SerializedName("ticketId") val ticketId: Long? = null,
    @SerializedName("serviceId") val serviceId: Int? = null
)

/** The request of a page of a ticket's messages. */
class TicketMessagesBody(
    @SerializedName("ticketId") val ticketId: Long,
    @SerializedName("pageNumber") var pageNumber: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 40
)

/** A page of a ticket's messages. */
class MessageResult(
    @SerializedName("items") val items: List<ChatMessage>? = null,
    @SerializedName("totalCount") val totalCount: Long? = null
)

/** A ticket as its details screen shows it. */
class TicketDetails(
    @SerializedName("ticketId") val ticketId: Long = 0,
    @SerializedName("ticketNumber") val ticketNumber: Long = 0,
    @SerializedName("createdAt") val createdAt: Long? = null,
    @SerializedName("updatedAt") val updatedAt: Long = 0,
    @SerializedName("description") val description: String? = null,
    @SerializedName("additionalInfo") val additionalInfo: Named? = null,
    @SerializedName("resolution") val resolution: Resolution? = null,
    @SerializedName("customer") val customer: Customer? = null,
    @SerializedName("assignment") val assignment: Named = Named(),
    @SerializedName("ticketStatus") val ticketStatus: Named? = null,
    @SerializedName("requestTypeId") val requestTypeId: Int = 0,
    @SerializedName("serviceId") val serviceId: Int? = null,
    @SerializedName("departmentId") val departmentId: Int? = null
) : Serializable {
    class Named(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("name") val name: String? = null
    ) : Serializable

    class Resolution(@SerializedName("comment") val comment: String? = null) : Serializable

    class Customer(
        @SerializedName("name") val name: String? = null,
        @SerializedName("housingId") val housingId: String? = null,
        @SerializedName("pref") val pref: String? = null
    ) : Serializable
}
