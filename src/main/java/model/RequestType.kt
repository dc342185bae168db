package model

import com.google.gson.annotations.SerializedName

/**
 * The kind of a request to the community's management, by the code the backend gives it: the codes are
 * those of the request type list that DynamiteModule.DynamiteLoaderClassLoader builds (Service 1,
 * Complaint 2, Gate Pass 3).
 */
enum class RequestType {
    @SerializedName("1")
    Service,

    @SerializedName("2")
    Complaint,

    @SerializedName("3")
    GatePass
}
