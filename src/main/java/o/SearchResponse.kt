package o

import app.SearchResultItem
import com.google.gson.annotations.SerializedName

/**
 * The data of IdentityApi's department and user searches: one page of items and the total count.
 */
class SearchResponse(
    @SerializedName("items")
    val items: List<SearchResultItem>? = null,
    @SerializedName("totalCount")
    val totalCount: Int = 0
)
