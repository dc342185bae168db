package model

import com.google.gson.annotations.SerializedName

/** The kind of a ticket, by the request type id the server sends (1 service, 2 complaint). */
enum class RequestType {
    @SerializedName("1")
    Service,
    @SerializedName("2")
    Complaint
}
