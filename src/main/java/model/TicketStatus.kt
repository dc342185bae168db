package model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A ticket's status as the ticket list shows it: its name and the colour of its label. */
data class TicketStatus(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("color")
    val color: String = ""
) : Serializable
