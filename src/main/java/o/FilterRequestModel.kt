/*
 * Holds the filter fields of a list request, written by Gson under the given names, while the base
 * class keeps paging and sorting through a ClientSettings.Builder. The two create factories choose
 * which filters start at zero and which start null, and a null field means that filter is unused.
 * With Gson's default settings, null fields are left out of the JSON. copy gives an independent
 * instance, and equals compares only the filter fields that are sent.
 */
package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FilterRequestModel : SignInOptionsBase, Serializable {
    @SerializedName("dateFrom")
    var dateFrom: Long? = 0L
    @SerializedName("dateTo")
    var dateTo: Long? = 0L
    @SerializedName("title")
    var title: String? = ""
    @SerializedName("createDateFrom")
    var createDateFrom: Long? = 0L
    @SerializedName("createDateTo")
    var createDateTo: Long? = 0L
    @SerializedName("lastUpdateDateFrom")
    var lastUpdateDateFrom: Long? = 0L
    @SerializedName("lastUpdateDateTo")
    var lastUpdateDateTo: Long? = 0L
    @SerializedName("ticketNumber")
    var ticketNumber: Long? = 0L
    @SerializedName("ticketStatusId")
    var ticketStatusId: Int? = 0
    @SerializedName("ticketTypeId")
    var ticketTypeId: Int? = 0
    @SerializedName("ticketServiceTypeId")
    var ticketServiceTypeId: Int? = 0
    @SerializedName("serviceSubTypeId")
    var serviceSubTypeId: Int? = 0
    @SerializedName("clientUserId")
    var clientUserId: Int? = 0
    /**
     * This shares the JSON name of clientUserId but is transient, and Gson skips transient fields
     * by default, so only the Int field is written under that name; copy carries it over but
     * equals ignores it.
     */
    @SerializedName("clientUserId")
    @Transient
    var clientUserIdString: String? = ""

    /** The name of the picked status, shown by the filter screen; not sent. */
    @Transient
    var extra: String? = null

    /**
     * The no-argument form keeps every property at its initializer default: 0 or 0L for numbers,
     * empty strings for text, and extra null.
     */
    constructor() : super()

    /** A separate copy with the same values and paging, to edit without changing this one. */
    fun copy() = FilterRequestModel(dateFrom, dateTo, createDateFrom, createDateTo, lastUpdateDateFrom, lastUpdateDateTo, title, ticketNumber, ticketStatusId,
        ticketTypeId, ticketServiceTypeId, serviceSubTypeId, clientUserId, clientUserIdString, ClientSettings.Builder(pageNumber, pageSize, sortingExpression, sortingDirection)).also { it.extra = extra }

    /**
     * Set parameter to null if don't want to use it
     */
    constructor(dateFrom: Long?, dateTo: Long?, createDateFrom: Long?, createDateTo: Long?, lastUpdateDateFrom: Long?, lastUpdateDateTo: Long?, title: String?,
                ticketNumber: Long?, ticketStatusId: Int?, ticketTypeId: Int?, ticketServiceTypeId: Int?, serviceSubTypeId: Int?, clientUserId: Int?, clientUserIdString: String? = "", builder: ClientSettings.Builder) : super(builder) {
        // Property initializers run before this body, so each this-field still holds its non-null
        // default here and takes the passed argument, null included; for example createDateFrom =
        // null leaves createDateFrom null.
        this.dateFrom = if (this.dateFrom == null) null else dateFrom
        this.dateTo = if (this.dateTo == null) null else dateTo
        this.title = if (this.title == null) null else title
        this.createDateFrom = if (this.createDateFrom == null) null else createDateFrom
        this.createDateTo = if (this.createDateTo == null) null else createDateTo
        this.lastUpdateDateFrom = if (this.lastUpdateDateFrom == null) null else lastUpdateDateFrom
        this.lastUpdateDateTo = if (this.lastUpdateDateTo == null) null else lastUpdateDateTo
        this.ticketNumber = if (this.ticketNumber == null) null else ticketNumber
        this.ticketStatusId = if (this.ticketStatusId == null) null else ticketStatusId
        this.ticketTypeId = if (this.ticketTypeId == null) null else ticketTypeId
        this.ticketServiceTypeId = if (this.ticketServiceTypeId == null) null else ticketServiceTypeId
        this.serviceSubTypeId = if (this.serviceSubTypeId == null) null else serviceSubTypeId
        this.clientUserId = if (this.clientUserId == null) null else clientUserId
        this.clientUserIdString = if (this.clientUserIdString == null) null else clientUserIdString
    }

    companion object {

        /**
         * Filters by dateFrom/dateTo, title, ticket number and the type ids, and leaves the
         * creation and update ranges, the status and the client user null, so those are unused.
         */
        fun create(): FilterRequestModel {
            return FilterRequestModel(
                dateFrom = 0L,
                dateTo = 0L,
                createDateFrom = null,
                createDateTo = null,
                lastUpdateDateFrom = null,
                lastUpdateDateTo = null,
                title = "",
                ticketNumber = 0L,
                ticketStatusId = null,
                ticketTypeId = 0,
                ticketServiceTypeId = 0,
                serviceSubTypeId = 0,
                clientUserId = null,
                builder = ClientSettings.Builder())
        }

        /**
         * This is the opposite split to create(): the dates and title are null, while the creation
         * and update ranges and the status start at 0L or 0.
         */
        @JvmStatic
        fun create(withClientUserId: Boolean): FilterRequestModel {
            // With true the client user filter is kept as 0; with false it is null and unused.
            val nullableClientUserId = if (withClientUserId) 0 else null
            return FilterRequestModel(
                dateFrom = null,
                dateTo = null,
                createDateFrom = 0L,
                createDateTo = 0L,
                lastUpdateDateFrom = 0L,
                lastUpdateDateTo = 0L,
                title = null,
                ticketNumber = 0L,
                ticketStatusId = 0,
                ticketTypeId = 0,
                ticketServiceTypeId = 0,
                serviceSubTypeId = 0,
                clientUserId = nullableClientUserId,
                builder = ClientSettings.Builder())
        }
    }

    /**
     * Compares the thirteen filter fields that are sent; clientUserIdString, extra and the base
     * class's paging and sorting are skipped, so two copies that differ only in page number count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // FilterRequestModel.
        if (javaClass != other?.javaClass) return false

        other as FilterRequestModel

        if (dateFrom != other.dateFrom) return false
        if (dateTo != other.dateTo) return false
        if (title != other.title) return false
        if (createDateFrom != other.createDateFrom) return false
        if (createDateTo != other.createDateTo) return false
        if (lastUpdateDateFrom != other.lastUpdateDateFrom) return false
        if (lastUpdateDateTo != other.lastUpdateDateTo) return false
        if (ticketNumber != other.ticketNumber) return false
        if (ticketStatusId != other.ticketStatusId) return false
        if (ticketTypeId != other.ticketTypeId) return false
        if (ticketServiceTypeId != other.ticketServiceTypeId) return false
        if (serviceSubTypeId != other.serviceSubTypeId) return false
        if (clientUserId != other.clientUserId) return false


        return true
    }
}
