package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An evaluation emoji option of a form template {id, name, imageUrl}; moved out of DynamiteModule, where it was nested. */
class NamedImage : Serializable {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("name")
    var name: String? = null
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is NamedImage &&
                        id == other.id &&
                        name == other.name &&
                        imageUrl == other.imageUrl)
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal images share a hash.
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmoteModel(id=$id, name=$name, imageUrl=$imageUrl)"
    }
}
