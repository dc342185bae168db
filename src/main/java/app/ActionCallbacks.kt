package app

/** What the ticket details screen does for each ticket action (ActionType.handle calls one of them). */
interface ActionCallbacks {
    fun showRespond()
    fun showRejectSolution()
    fun showConfirm()
    fun showWrongAssignment(data: String)
    fun showForMyAction()
    fun assignToAnotherUser(data: String)
    fun showStartWorking()
    fun acceptReAssign()
    fun rejectAssignment()
    fun showWrongIVIVAAssignment()
}
