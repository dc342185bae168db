/*
 * Models a user's profile as a Serializable Gson type whose JSON keys come from the SerializedName
 * annotations, with equals and hashCode built over the same twelve fields. A companion helper
 * turns a list of notification types into a comma-joined string of the enabled names.
 */
package app

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The primary constructor is private, so outside code creates instances through the no-argument
 * constructor, which sets userId to -1, the seven string fields to empty strings, and genderId and
 * the three notification lists to null.
 */
class UserProfile private constructor(
    @field:SerializedName("userId") var userId: Int?,
    @field:SerializedName("genderId") var genderId: o.Size?,
    @field:SerializedName("imageUrl") val imageUrl: String?,
    @field:SerializedName("displayName") var displayName: String?,
    @field:SerializedName("fullName") var fullName: String?,
    @field:SerializedName("email") var email: String?,
    @field:SerializedName("phone") var phone: String?,
    @field:SerializedName("departmentName") val departmentName: String?,
    @field:SerializedName("parentName") val parentName: String?,
    @field:SerializedName("clientNotificationTypes") var clientNotificationTypes: List<NotificationType>?,
    @field:SerializedName("directNotificationTypes") var directNotificationTypes: List<NotificationType>?,
    @field:SerializedName("indirectNotificationTypes") var indirectNotificationTypes: List<NotificationType>?) : Serializable {

    /**
     * This constructor allows constructing a new empty Profile.
     */
    constructor() : this(-1, null, "", "", "", "", "", "", "", null, null, null)

    companion object {

        /**
         * Joins the names of the enabled types with commas, or returns [resId] when none is enabled.
         */
        @JvmStatic
        fun joinEnabledNames(types: List<NotificationType>, resId: String): String {
            // Example: A enabled, B disabled, C enabled gives "A,C"; an empty list, or one with
            // none enabled, gives resId, because ifEmpty turns the empty filtered list into null.
            return types.filter(NotificationType::enabled).ifEmpty { null }?.joinToString(",") { it.name } ?: resId
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // UserProfile is final, so this check also rules out subclasses carrying extra state.
        if (other !is UserProfile) return false

        return userId == other.userId &&
                genderId == other.genderId &&
                imageUrl == other.imageUrl &&
                displayName == other.displayName &&
                fullName == other.fullName &&
                email == other.email &&
                phone == other.phone &&
                departmentName == other.departmentName &&
                parentName == other.parentName &&
                clientNotificationTypes == other.clientNotificationTypes &&
                directNotificationTypes == other.directNotificationTypes &&
                indirectNotificationTypes == other.indirectNotificationTypes
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds one field's hash, with null counting as 0, over the
        // fields that equals compares, so equal profiles hash alike; Int overflow simply wraps.
        return (((((((((((userId?.hashCode() ?: 0) * 31 + (genderId?.hashCode() ?: 0)) * 31 + (imageUrl?.hashCode() ?: 0)) * 31 + (displayName?.hashCode() ?: 0)) * 31 + (fullName?.hashCode() ?: 0)) * 31 + (email?.hashCode() ?: 0)) * 31 + (phone?.hashCode() ?: 0)) * 31 + (departmentName?.hashCode() ?: 0)) * 31 + (parentName?.hashCode() ?: 0)) * 31 + (clientNotificationTypes?.hashCode() ?: 0)) * 31 + (directNotificationTypes?.hashCode() ?: 0)) * 31 + (indirectNotificationTypes?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Prints the fields in declaration order under the labels written in this string.
        return "PackageManagerWrapper(MediaSessionCompat\$ResultReceiverWrapper=$userId, MediaBrowserCompat\$ItemReceiver=$genderId, MediaBrowserCompat\$SearchResultReceiver=$imageUrl, RemoteActionCompatParcelizer=$displayName, MediaMetadataCompat=$fullName, IconCompatParcelizer=$email, MediaSessionCompat\$Token=$phone, MediaBrowserCompat\$CustomActionResultReceiver=$departmentName, MediaBrowserCompat\$MediaItem=$parentName, write=$clientNotificationTypes, read=$directNotificationTypes, MediaDescriptionCompat=$indirectNotificationTypes)"
    }
}
