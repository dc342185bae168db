package common

import com.google.gson.annotations.SerializedName

/** One message of a ticket's conversation, as the chat rows show it; date is epoch ms. */
class ChatMessage(
    @SerializedName("senderId") val senderId: Int? = null,
    @SerializedName("senderName") val senderName: String? = null,
    @SerializedName("senderImage") val senderImage: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("date") val date: Long = 0,
    @SerializedName("attachments") val attachments: List<String> = emptyList()
)
