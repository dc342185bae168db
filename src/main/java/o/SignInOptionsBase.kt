package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The paging part of the app's list requests (the search request o.LifecycleDelegate, the ticket filter
 * o.FilterRequestModel): the page that a ClientSettings.Builder describes, sent with the request's own
 * fields.
 */
open class SignInOptionsBase(builder: ClientSettings.Builder = ClientSettings.Builder()) : Serializable {
    @SerializedName("pageNumber")
    var pageNumber: Int? = builder.pageNumber

    @SerializedName("pageSize")
    var pageSize: Int? = builder.pageSize

    @SerializedName("sortingExpression")
    var sortingExpression: String? = builder.sortingExpression

    @SerializedName("sortingDirection")
    var sortingDirection: Int? = builder.sortingDirection
}
