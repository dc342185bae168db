package o

import com.google.gson.annotations.SerializedName

/** The data of IdentityApi.uploadProfilePhoto: the address of the uploaded photo, which the profile shows. */
class UploadPhotoResponse(
    @SerializedName("url")
    val url: String? = null
)
