package o

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

/** The ticket screens' way out: open a ticket's or a gate pass's details, or show a screen in a full-screen dialog. */
interface ContextProvider {
    fun openTicketDetails(ticketId: Long, flow: Int)

    fun openGatePassDetails(gatePassId: Long)

    fun showFullScreenDialog(fragment: BaseFragment<*, *>, categoryId: Int?, implementationMode: String?)
}
