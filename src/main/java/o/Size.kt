/*
 * Two sizes, each with a string resource id, that Gson reads and writes as "1" or "2".
 * serializedValue finds this number by reflection, so Female gives 2, or 0 without an annotation.
 */
package o

import com.google.gson.annotations.SerializedName
import com.dalvifen.festivalcommunity.R

enum class Size(@JvmField val localizedName: Int) {

    @SerializedName("1")
    Male(R.string.signup_fitting_guide_size_male),

    @SerializedName("2")
    Female(R.string.signup_fitting_guide_size_female);

    companion object {
        fun serializedValue(size: Size): Int {
            var serializedValue = 0
            val f = size.javaClass.getField(size.name)
            f.getAnnotation(SerializedName::class.java)?.let {
                serializedValue = it.value?.toInt() ?: 0
            }
            return serializedValue
        }
    }
}
