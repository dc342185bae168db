/*
 * Holds a unit's project name, building number and unit number. Gson maps these fields to JSON
 * keys with the same names, and the class is Serializable. Equality and hashing use all three
 * fields and treat null as a value.
 */
package o;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class UnitDetails implements Serializable {
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("buildingNumber")
    public String buildingNumber;
    @SerializedName("unitNumber")
    public String unitNumber;

    @Override // java.lang.Object
    public final String toString() {
        return "UnitDetails(projectName=" + this.projectName + ", buildingNumber=" + this.buildingNumber + ", unitNumber=" + this.unitNumber + ")";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null field hashes to 0, and the three values combine as (p*31 + b)*31 + u. With only
        // projectName set, to hash h, the result is 961h; with all three fields null it is 0.
        String str = this.projectName;
        int i = 0;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.buildingNumber;
        int hashCode2 = str2 == null ? 0 : str2.hashCode();
        String str3 = this.unitNumber;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return (((hashCode * 31) + hashCode2) * 31) + i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // The same instance returns true at once. Otherwise the other object must be a UnitDetails
        // whose three fields all match, and two nulls count as equal.
        if (this != obj) {
            if ((obj instanceof UnitDetails) && Objects.equals(this.projectName, ((UnitDetails) obj).projectName) && Objects.equals(this.buildingNumber, ((UnitDetails) obj).buildingNumber) && Objects.equals(this.unitNumber, ((UnitDetails) obj).unitNumber)) {
                return true;
            }
            return false;
        }
        return true;
    }
}
