package app

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A kind of notification in the user's profile (UserProfile's client, direct and indirect lists): its
 * id (the profile update sends the chosen ids, o.InstantApps), its name and whether the user has it on.
 */
class NotificationType(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("enabled")
    val enabled: Boolean = false
) : Serializable
