package app

import com.google.gson.annotations.SerializedName

/**
 * The user's gender as the profile carries it (UserProfile.genderId), by the codes of the app's gender
 * choice (o/Size.kt: Male 1, Female 2; that file cannot be built under its name, which o/Size.java has).
 */
enum class Gender {
    @SerializedName("1")
    Male,

    @SerializedName("2")
    Female
}
