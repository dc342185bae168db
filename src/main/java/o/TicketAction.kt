package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One action of a ticket (GET .../Ticket/{id}/actions): {"id": "1".."10", "name"}; moved out of DynamiteModule, where it was nested as LoadingException. */
class TicketAction private constructor(
    @SerializedName("id")
    val moduleId: app.ActionType,

    @SerializedName("name")
    val name: String
) : Serializable {
    /**
     * Gives Gson a no-arg constructor, so fields absent from the JSON keep these defaults.
     */
    constructor() : this(moduleId = app.ActionType.ForMyAction, name = "")

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is TicketAction &&
                        moduleId == other.moduleId &&
                        name == other.name)
    }

    // Fields may be left null by Gson, so both are hashed null-safely
    override fun hashCode(): Int {
        return (moduleId?.hashCode() ?: 0) * 31 + (name?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TicketAction(RemoteActionCompatParcelizer=$moduleId, MediaBrowserCompat\$CustomActionResultReceiver=$name)"
    }
}
