package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UnitInfoModel : Serializable {
    @Transient
    var serviceFactory: ServiceFactory? = null
    @SerializedName("unitId")
    var unitId: Int? = 0
    @SerializedName("ownershipTypeId")
    var ownershipTypeId: Int? = 0
    /**
     * Unlike the other serialized fields, this one is non-null and defaults to 1.
     */
    @SerializedName("tenantFromTypeId")
    var tenantFromTypeId: Int = 1
    @SerializedName("tenantExpirationTime")
    var tenantExpirationTime: Long? = 0L
    @SerializedName("ownerName")
    var ownerName: String? = ""

    @Transient
    var features: AvailableFeatures? = null

    @Transient
    var primaryItem: TicketItem? = TicketItem()
    @Transient
    var items: MutableList<TicketItem> = mutableListOf()
    @Transient
    var ratingItem: TicketItem = TicketItem()
    @Transient
    var resultItem: TicketItem = TicketItem()
    @Transient
    var extraItems: MutableList<TicketItem>? = mutableListOf()
    @Transient
    var priority: Int = 0
    @Transient
    var holderA: StateHolder = ServiceStateA()
    @Transient
    var holderB: StateHolder = ServiceStateB()
    @Transient
    var state: Int = 0
    @Transient
    var resultCode: Int = 0
    @Transient
    var sortOrder: Int = 0
    @Transient
    var queueIndex: Int = 0
    @Transient
    var flags: Int = 0
    @Transient
    var accessCode: Int = 0


    /**
     * Compares transient fields too, so two objects with identical serialized data can still be
     * unequal. holderA and holderB are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as UnitInfoModel

        if (unitId != that.unitId) return false
        if (ownershipTypeId != that.ownershipTypeId) return false
        if (tenantFromTypeId != that.tenantFromTypeId) return false
        if (tenantExpirationTime != that.tenantExpirationTime) return false
        if (ownerName != that.ownerName) return false
        // serviceFactory and features use their own equals, which is identity unless their classes
        // override it.
        if (serviceFactory != that.serviceFactory) return false
        if (features != that.features) return false
        if (primaryItem != that.primaryItem) return false
        if (items != that.items) return false
        if (ratingItem != that.ratingItem) return false
        if (resultItem != that.resultItem) return false
        if (extraItems != that.extraItems) return false
        if (priority != that.priority) return false
        if (state != that.state) return false
        if (resultCode != that.resultCode) return false
        if (sortOrder != that.sortOrder) return false
        if (queueIndex != that.queueIndex) return false
        if (flags != that.flags) return false
        return accessCode == that.accessCode
    }
}
