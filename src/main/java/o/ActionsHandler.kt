package o

/**
 * What the ticket details view model does with an entry picked for a re-assignment (a user or a
 * department found in search): fetchResult re-assigns the ticket to the user, loadResult to the
 * department; the others only show or clear the pick.
 */
interface ActionsHandler {
    fun bindResult(result: ActionEntry)
    fun clearResult(result: ActionEntry)
    fun fetchResult(result: ActionEntry, onSuccess: (() -> Unit)?)
    fun showResult(result: ActionEntry)
    fun loadResult(result: ActionEntry, onSuccess: (() -> Unit)?)
}

/** An entry picked for a re-assignment: customResult is the id of the user or department. */
interface ActionEntry {
    val customResult: Int
}
