package o

import com.google.gson.annotations.SerializedName
import common.ChatMessage

/** A page of a ticket's messages. */
class MessageResult(
    @SerializedName("items") val items: List<ChatMessage>? = null,
    @SerializedName("totalCount") val totalCount: Long? = null
)
