package app

import com.google.gson.annotations.SerializedName

/** The reply to a create call: the id of what it created (a new gate pass). */
data class IdResponse(@SerializedName("id") val id: Int)
