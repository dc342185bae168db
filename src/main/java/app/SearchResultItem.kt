package app

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One result of a department or user search (an item of SearchResponse.items): its id and display title. */
data class SearchResultItem(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName(value = "title", alternate = ["name"])
    val title: String = ""
) : Serializable
