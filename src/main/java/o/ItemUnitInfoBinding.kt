package o

import android.view.View
import androidx.core.view.ViewCompat
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.dalvifen.festivalcommunity.R
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout

/**
 * Binding for layout item_unit_info (a unit row of the request-account screen, UnitAdapter): its
 * ownership and tenant types, site, team and unit pickers, tenant name and contract date. The view
 * model gives the pickers' shared lists, the unit its own team and unit lists.
 */
class ItemUnitInfoBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val tvTitle: TextView = ViewCompat.requireViewById(root, R.id.tv_title)
    val ivDelete: ImageView = ViewCompat.requireViewById(root, R.id.iv_delete)
    val actvOwnerShipType: MyAutoCompleteTextView = ViewCompat.requireViewById(root, R.id.actv_owner_ship_type)
    val actvTenantType: MyAutoCompleteTextView = ViewCompat.requireViewById(root, R.id.actv_tenant_type)
    val tilTenantName: MyTextInputLayout = ViewCompat.requireViewById(root, R.id.til_tenant_name)
    val tilContractDate: MyTextInputLayout = ViewCompat.requireViewById(root, R.id.til_contract_date)
    val actvSite: MyAutoCompleteTextView = ViewCompat.requireViewById(root, R.id.actv_site)
    val actvTeam: MyAutoCompleteTextView = ViewCompat.requireViewById(root, R.id.actv_team)
    val actvUnit: MyAutoCompleteTextView = ViewCompat.requireViewById(root, R.id.actv_unit)

    fun setViewModel(viewModel: StatsEvent?) {
        actvOwnerShipType.setItems(viewModel?.ownershipTypes)
        actvTenantType.setItems(viewModel?.tenantTypes?.value)
        actvSite.setItems(viewModel?.sites?.value)
    }

    fun setUnit(unit: UnitInfoModel?) {
        actvTeam.setItems(unit?.teams)
        actvUnit.setItems(unit?.units)
    }
}
