/*
 * Holds one contact record (name, email, mobile number, optional notes and a list of account
 * units) that Gson can map by the annotated names and that can be Java-serialized. Equality and
 * hashing are written by hand over the same five fields, so records with matching fields count as
 * equal.
 */
package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactInfo(
    @SerializedName("userFullName")
    var userFullName: String,

    @SerializedName("email")
    var email: String,
    @SerializedName("mobileNumber")
    var mobileNumber: String,
    @SerializedName("notes")
    var notes: String?,
    @SerializedName("accountUnitsList")
    var accountUnitsList: List<AccountUnit>

) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInfo) return false

        // The account unit lists match only if they have the same elements in the same order.
        return userFullName == other.userFullName &&
                email == other.email &&
                mobileNumber == other.mobileNumber &&
                notes == other.notes &&
                accountUnitsList == other.accountUnitsList
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, so field
        // order matters.
        var result = userFullName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + mobileNumber.hashCode()
        // Null notes add 0.
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + accountUnitsList.hashCode()
        return result
    }
}
