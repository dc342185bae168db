/*
 * Maps the action codes "1" to "10" that Gson reads from JSON onto enum constants, and lets each
 * constant route itself to one ActionCallbacks method through handle. A caller deserializes the
 * code, then calls handle on the result with its callbacks and a data string. Only WrongAssignment
 * and AssignToAnotherUser pass data on; the other eight constants ignore it.
 */
package app

import com.google.gson.annotations.SerializedName

enum class ActionType {
    /**
     * Gson matches the JSON string "1", not the name Respond or the ordinal, so reordering the
     * constants leaves parsing unchanged.
     */
    @SerializedName("1")
    Respond{
        override fun handle(actionCallbacks: ActionCallbacks, data: String) {
            actionCallbacks.showRespond()
        }
    },
    @SerializedName("2")
    RejectSolution{
        override fun handle(actionCallbacks: ActionCallbacks, data: String) {
            actionCallbacks.showRejectSolution()
        }
    },
    @SerializedName("3")
    Confirm{
        override fun handle(actionCallbacks: ActionCallbacks, data: String) {
            actionCallbacks.showConfirm()
        }
    },
    @SerializedName("4")
    WrongAssignment{
        override fun handle(actionCallbacks: ActionCallbacks, data: String) {
            actionCallbacks.showWrongAssignment(data)
        }
    },
    @SerializedName("5")
    ForMyAction{
        override fun handle(actionCallbacks: ActionCallbacks, data: String) {
            actionCallbacks.showForMyAction()
        }
    },
    @SerializedName("6")
    AssignToAnotherUser{
        override fun handle(actionCallbacks: ActionCallbacks, data: String) {
            actionCallbacks.assignToAnotherUser(data)
        }
    },
    @SerializedName("7")
    StartWorking{
        override fun handle(actionCallbacks: ActionCallbacks, data: String) {
            actionCallbacks.showStartWorking()
        }
    },
    @SerializedName("8")
    AcceptReAssign{
        override fun handle(actionCallbacks: ActionCallbacks, data: String) {
            actionCallbacks.acceptReAssign()
        }
    },
    @SerializedName("9")
    RejectAssignment{
        override fun handle(actionCallbacks: ActionCallbacks, data: String) {
            actionCallbacks.rejectAssignment()
        }
    },
    @SerializedName("10")
    WrongIVIVAAssignment{
        override fun handle(actionCallbacks: ActionCallbacks, data: String) {
            actionCallbacks.showWrongIVIVAAssignment()
        }
    };
    /**
     * Abstract, so every constant must supply its own handler; data must be passed even where the
     * constant ignores it.
     */
    abstract fun handle(actionCallbacks: ActionCallbacks,data:String)
}
