package o

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

/** The tickets' navigation contract (bound to TicketNavigator): opens a ticket, a gate pass, or a full-screen dialog. */
interface ContextProvider {
    fun openTicketDetails(ticketId: Long, flow: Int)

    fun openGatePassDetails(gatePassId: Long)

    fun showFullScreenDialog(fragment: BaseFragment<*, *>, categoryId: Int?, implementationMode: String?)
}
