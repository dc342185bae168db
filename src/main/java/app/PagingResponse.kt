package app

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * In code, paging defaults to a new Paging. JSON can still set it null.
 */
open class PagingResponse constructor(
    @SerializedName("paging")
    var paging: Paging? = Paging()
) : Serializable
