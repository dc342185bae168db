package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The page a paged request asks for: where it starts (an item index from 0) and how many items it holds. */
class RequestOptions(
    @SerializedName("pageStart")
    var pageStart: Int = 0,
    @SerializedName("pageSize")
    var pageSize: Int = 20
) : Serializable

/** The base of the request bodies that ask for one page of a list: the page options, sent under "paging". */
open class BaseRequest(
    @SerializedName("paging")
    var pagination: RequestOptions? = RequestOptions()
) : Serializable
