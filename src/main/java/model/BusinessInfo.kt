/*
 * Holds a business profile whose properties are filled from JSON keys through Gson's
 * SerializedName; several Kotlin names differ from their keys, such as businessName, which is read
 * from name.
 */
package model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each parameter defaults to an empty string when omitted in a Kotlin call, and Serializable lets
 * instances go through Java object serialization.
 */
data class BusinessInfo(
    @SerializedName("logo") val logo: String? = "",
    @SerializedName("category") val category: String? = "",
    @SerializedName("subCategory") val subCategory: String = "",
    @SerializedName("name") val businessName: String? = "",
    @SerializedName("address") val businessAddress: String? = "",
    @SerializedName("website") val website: String? = "",
    @SerializedName("description") val businessDescription: String? = "",
    @SerializedName("email") val businessEmail: String? = "",
    @SerializedName("phoneNumber") val businessPhone: String? = "",
    @SerializedName("location") val location: String? = "",
    @SerializedName("owner") val owner: String? = ""
): Serializable
