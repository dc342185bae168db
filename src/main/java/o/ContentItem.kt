package o

import com.google.gson.annotations.SerializedName

/** A content page from the content service (about us): its title and its HTML text. */
data class ContentItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null
)
