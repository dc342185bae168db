package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.regex.Pattern

object ClientSettings {


        @JvmStatic
        fun isPhoneNumber(str: String): Boolean {
            // The pattern accepts exactly 11 digits: "01", then one of 0, 1, 2 or 5, then eight
            // more, e.g. "01012345678". The anchors make find() test the whole string.
            val p = Pattern.compile("^01[0125][0-9]{8}\$")
            val m = p.matcher(str)
            return m.find()
        }


        @JvmStatic
        fun isValidName(name: String): Boolean {
            // Accepts 3 to 36 characters drawn only from Latin letters, ASCII and Arabic-Indic
            // digits, the Arabic letter range, dots and spaces.
            val p = Pattern.compile("^[A-Za-z0-9٠-٩.ء-ي ]{3,36}$")
            val m = p.matcher(name)
            return m.find()
        }

    @JvmStatic
    fun isValidInput(str: String): Boolean {
        // matches() requires the whole string to fit the pattern, not just a substring.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(str).matches()
    }

    /**
     * The defaults ask for the first page (0) of 20 items, with sortingDirection 1 and no sort
     * expression.
     */
    data class Builder(
        @SerializedName("pageNumber")
        var pageNumber: Int? = 0,
        @SerializedName("pageSize")
        var pageSize:Int? =20,
        @SerializedName("sortingExpression")
        var sortingExpression: String? = "",
        @SerializedName("sortingDirection")
        var sortingDirection: Int? = 1


    ) : Serializable


        /**
         * Each call is passed straight to source, and the methods are open so a subclass can
         * override any single call.
         */
        open class OptionalApiSettings(private val source: RemoteVersion) {

            open suspend fun getAll() = source.getAll()
            open suspend fun getById(id: Int) = source.getById(id)

            open suspend fun getFirst() = source.getFirst()
            open suspend fun getPage(id: Int) = source.getPage(id)
            open suspend fun getSize(size: Int) = source.getSize(size)
            open suspend fun getRange(from: Int, to: Int) = source.getRange(from, to)

            open suspend fun getLimited(limit: Int) = source.getLimited(limit)
            open suspend fun getBetween(from: Int, to: Int) = source.getBetween(from, to)
        }

}
