package app

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import o.ClientSettings

/**
 * In code, paging defaults to a new page description (ClientSettings.Builder). JSON can still set it null.
 */
open class PagingResponse constructor(
    @SerializedName("paging")
    var paging: ClientSettings.Builder? = ClientSettings.Builder()
) : Serializable
