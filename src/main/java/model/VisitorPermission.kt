/*
 * Holds one visitor permission record that Gson maps to and from JSON, each property bound to the
 * key in its SerializedName annotation.
 */
package model

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass only status; permissionDate defaults to -1 and usageDate to null when
 * unset, and qrCode is the only property reassignable after creation.
 */
data class VisitorPermission(

    @SerializedName("status")
    val status: String,

    @SerializedName("statusId")
    val statusId: Int = 22,

    @SerializedName("visitorName")
    val visitorName: String = "",

    @SerializedName("destination")
    val destination: String = "",

    @SerializedName("permissionDate")
    val permissionDate: Long = -1L,

    @SerializedName("permissionType")
    val permissionType: String = "",

    @SerializedName("notes")
    val notes: String = "",

    @SerializedName("lastUpdateStatusMessage")
    val lastUpdateStatusMessage: String? = null,

    @SerializedName("qrCode")
    var qrCode: String = "",

    @SerializedName("usageDate")
    val usageDate: Long? = null,

    @SerializedName("actions")
    val actions: List<Int>? = emptyList(),

    @SerializedName("qrCodeBase64")
    val qrCodeBase64: String = ""
)
