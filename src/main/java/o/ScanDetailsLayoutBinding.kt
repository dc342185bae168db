package o

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.dalvifen.festivalcommunity.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import model.VisitorPermission

/**
 * Binding for layout scan_details, as a data-binding build generates it: the scanned gate pass's details
 * card (its details variable), which the scan screens' bindings include (fragment_scan_for_access and
 * fragment_scan_for_check).
 */
class ScanDetailsLayoutBinding(component: DataBindingComponent?, root: View) : RebindingBinding(component, root, 0) {
    val cardContainer: View = root
    val detailsGroup: View = root.findViewById(R.id.details_group)!!
    val statusText: TextView = root.findViewById(R.id.text_status)!!
    val visitorNameText: TextView = root.findViewById(R.id.text_visitor_name)!!
    val destinationText: TextView = root.findViewById(R.id.text_destination)!!
    val permissionDateText: TextView = root.findViewById(R.id.text_permission_date)!!
    val permissionTypeText: TextView = root.findViewById(R.id.text_permission_type)!!
    val notesText: TextView = root.findViewById(R.id.text_notes)!!
    val usageDateText: TextView = root.findViewById(R.id.text_usage_date)!!

    var details: VisitorPermission? = null
        set(value) {
            field = value
            requestRebind()
        }

    override fun bind() {
        val details = details ?: return
        statusText.text = details.status
        visitorNameText.text = details.visitorName
        destinationText.text = details.destination
        permissionDateText.text = date(details.permissionDate)
        permissionTypeText.text = details.permissionType
        notesText.text = details.notes
        usageDateText.text = date(details.usageDate)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    private fun date(millis: Long?): String =
        if (millis == null || millis <= 0) "" else SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date(millis))
}
