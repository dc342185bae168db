package o

import com.google.gson.annotations.SerializedName

/** A category of the community directory, with its sub-categories (each an id and a name). */
data class DirectoryCategory(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("subCategories") val subCategories: List<DirectoryCategory>? = null
) {
    override fun toString(): String = name ?: ""
}
