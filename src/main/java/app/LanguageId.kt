/*
 * Wraps one language id as a Serializable value that Gson reads from the "languageId" field.
 */
package app

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LanguageId(@field:SerializedName("languageId")
                   var languageId:Int) : Serializable{

    /**
     * Equal when the ids match; hashCode uses the same id, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other){
            true
        }else if (other !is LanguageId){
            false
        }else this.languageId == other.languageId

    }
    override fun hashCode(): Int {
        return languageId.hashCode()
    }

    override fun toString(): String {
        return "LanguageId(languageId=$languageId)"
    }
}
