package o

import com.google.gson.annotations.SerializedName
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

enum class TicketType {
    @SerializedName("Ticket") Ticket {
        override fun createFragment(id: Long?, ticketCount: Int?): BaseFragment<*, *>? {
            // A missing id or count becomes 0.
            return TicketDetailsFragment2.newInstance(id ?: 0L, ticketCount ?: 0)
        }
    },
    @SerializedName("GatePass") GatePass {
        override fun createFragment(id: Long?, ticketCount: Int?): BaseFragment<*, *>? {
            return GatePassDetailsFragment.newInstance(id ?: 0L)
        }
    },
    VisitChecker,
    CommunityDirectory,
    AboutUs,
    ContactUs,
    /**
     * Gson reads an empty string as None.
     */
    @SerializedName("") None;

    /**
     * Types without an override build no fragment and return null, so callers must handle null.
     */
    open fun createFragment(id: Long?, ticketCount: Int?): BaseFragment<*, *>? {
        return null
    }

    companion object {
        // Unknown names map to None instead of throwing
        fun fromValue(value: String): TicketType {
            return try {
                // Matches constant names exactly and case-sensitively, not the SerializedName
                // values.
                TicketType.valueOf(value)
            } catch (e: IllegalArgumentException) {
                None
            }
        }
    }
}
