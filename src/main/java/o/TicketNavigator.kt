/*
 * Implements ContextProvider by passing each ticket-details, gate-pass-details and full-screen
 * dialog request straight to the wrapped Navigator with the same arguments.
 */
package o

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.navigation.Navigator

class TicketNavigator(private val navigator: Navigator) : ContextProvider {
    override fun openTicketDetails(ticketId: Long,flow :Int) {
        navigator.navigateToTicketDetails(ticketId,flow )
    }

    override fun openGatePassDetails(gatePassId: Long) {
        navigator.navigateToGatePassDetails(gatePassId)
    }

    override fun showFullScreenDialog(fragment : BaseFragment<*,*>,
        categoryId: Int?,
        implementationMode: String?
    ) {
        navigator.showFullScreenDialogWithCollapsingTitle(fragment, categoryId,implementationMode)
    }
}
