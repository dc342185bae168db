/*
 * Click handler that toggles the ticket's expandable header details section.
 */
package o

import android.view.View

class ToggleClickListener(private val fragment: TicketDetailsFragment2) : View.OnClickListener {
    override fun onClick(v: View) {
        TicketDetailsFragment2.toggleDetails(fragment)
    }
}
