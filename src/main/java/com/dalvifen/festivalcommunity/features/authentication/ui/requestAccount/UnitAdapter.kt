package com.dalvifen.festivalcommunity.features.authentication.ui.requestAccount

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isEmpty
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.dalvifen.festivalcommunity.R
import common.BaseViewHolder
import common.ItemMyUnitAccountBinding
import common.OwnerShipType
import common.RequestAccountViewModel
import common.SpinnerDataModel
import common.TenantType
import common.UnitModel
import common.formatDate

class UnitAdapter(private val viewModel: RequestAccountViewModel) : BaseAdapter<UnitModel>() {
    /**
     * This is captured from the parent in onCreateViewHolder and stays null until the first holder
     * is created. Titles are skipped while it is null.
     */
    private var context: Context? = null
    private val _unitType = "unit"

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context

        return UnitViewHolder(parent)
    }

    override fun getName() = _unitType

    inner class UnitViewHolder(parent: ViewGroup) : BaseViewHolder<UnitModel>(
        parent, R.layout.item_my_unit_account
    ) {
        private val itemBinding: ItemMyUnitAccountBinding
            get() = binding as ItemMyUnitAccountBinding

        init {
            itemBinding.setViewModel(viewModel)

            // remove this unit from the list
            itemBinding.ivDelete.setOnClickListener {
                val position = adapterPosition

                // The row is removed from the backing list before notifyItemRemoved, so the
                // adapter and the list agree on the new count.
                list!!.removeAt(position)
                notifyItemRemoved(position)

                // refresh the titles of the following units
                notifyItemRangeChanged(
                    position,
                    list!!.size,
                    6
                )
            }

            // tenant name typed
            itemBinding.tilTenantName.onTextChanged =
                { value ->
                    list?.get(adapterPosition)
                        ?.let { unit ->
                            unit.tenantName = value.trim()
                            // Typing drops the stored error. The field shows this on the next bind
                            // or payload 0.
                            unit.tenantNameError = 0
                        }
                }

            // pick the contract date
            itemBinding.tilContractDate.setOnClickListener {
                // This throws if the list is null.
                viewModel.contractDateClicked.send(
                    list?.get(adapterPosition)!!
                )
            }

            // ownership type selected
            itemBinding.actvOwnerShipType.onItemSelected =
                { type ->
                    type as OwnerShipType
                    list?.get(adapterPosition)
                        ?.apply {
                            ownerShipType = type
                            ownerShipTypeError = 0
                        }?.run {
                            // apply hands back the unit, so both the type object and its id are
                            // stored on it.
                            ownerShipTypeId = type.id
                        }

                    itemBinding.actvTenantType.setText("")
                    showTenantType(type.hasTenant)

                }


            // tenant type selected
            itemBinding.actvTenantType.onItemSelected = { type ->
                type as TenantType
                list?.get(adapterPosition)
                    ?.apply {
                        tenantType = type
                        tenantTypeError = 0
                    }?.run {
                        tenantTypeId = type.id
                    }

                showTenantDetails(type.requiresDetails)

            }

            // site selected
            itemBinding.actvSite.onItemSelected = {
                val unit = list?.get(adapterPosition)
                unit?.apply {
                    site = it as SpinnerDataModel
                    siteError = 0
                }
                // reset the team and unit that depend on the site
                unit?.team?.let { team ->
                    team.name = ""
                    // The dependent team is reset in place, with an empty name and id -1, rather
                    // than being replaced.
                    team.id = -1
                }
                unit?.teams?.clear()
                unit?.unitTitle?.let { unitTitle ->
                    unitTitle.name = ""
                    unitTitle.id = -1
                }
                unit?.units?.clear()
                if (!itemBinding.actvSite.isEmpty()) {
                    // Teams are requested for this unit and its current position, which later
                    // updates can target.
                    viewModel.loadTeams(unit, adapterPosition)
                }
            }

            // team selected
            itemBinding.actvTeam.onItemSelected = {
                val unit = list?.get(adapterPosition)
                unit?.apply {
                    team = it as SpinnerDataModel
                    teamError = 0
                }
                // reset the unit that depends on the team
                unit?.unitTitle?.let { unitTitle ->
                    unitTitle.name = ""
                    // Only the unit depends on the team, so the team list itself is kept.
                    unitTitle.id = -1
                }
                if (!itemBinding.actvTeam.isEmpty()) {
                    viewModel.loadUnits(unit, adapterPosition)
                }
            }

            // unit selected
            itemBinding.actvUnit.onItemSelected = {
                list?.get(adapterPosition)
                    ?.apply {
                        unitTitle = it as SpinnerDataModel
                        unitTitleError = 0
                    }

                    ?.run { unitId = (it as SpinnerDataModel).id }
            }
        }

        private fun showTenantType(visible: Boolean) {
            // Hiding the tenant type also clears and hides the tenant name and contract date, so
            // no stale tenant values remain on the unit.
            if (!visible) {
                // clear the tenant details
                list?.get(adapterPosition)?.run {
                    contractDate = null
                    contractDateError = 0
                    tenantName = null
                    tenantNameError = 0
                }

                itemBinding.tilTenantName.isVisible = visible
                itemBinding.tilContractDate.isVisible = visible
                itemBinding.tilContractDate.setText(null)
                itemBinding.tilTenantName.setText(null)
            }
            itemBinding.actvTenantType.isVisible = visible
        }

        private fun showTenantDetails(visible: Boolean) {
            if (!visible) {
                // clear the tenant details
                list?.get(adapterPosition)?.run {
                    contractDate = null
                    contractDateError = 0
                    tenantName = null
                    tenantNameError = 0
                }
                itemBinding.tilContractDate.setText(null)
                itemBinding.tilTenantName.setText(null)
            }
            itemBinding.tilTenantName.isVisible = visible
            // The cursor is hidden along with the field so a hidden tenant name can't keep a
            // visible caret.
            itemBinding.tilTenantName.inputView.isCursorVisible = visible
            itemBinding.tilContractDate.isVisible = visible
        }

        override fun bind(item: UnitModel) {
            itemBinding.setUnit(item)
            // the first unit can't be removed
            itemBinding.ivDelete.isVisible = adapterPosition != 0
            // A full bind leaves the unit number blank; only payload 6 fills it in, using
            // layoutPosition + 1.
            itemBinding.tvTitle.text = context?.getString(R.string.site_text, "")
            showErrors(item)
            showTenantDetails(item.tenantType?.requiresDetails == true)
            // showTenantType runs after showTenantDetails, so when the ownership type has no
            // tenant, the tenant name and date stay hidden even if the tenant type would show
            // them.
            showTenantType(item.ownerShipType?.hasTenant == true)
            itemBinding.actvOwnerShipType.setSelection(item.ownerShipType)
            itemBinding.actvTenantType.setSelection(item.tenantType)
            itemBinding.actvSite.setSelection(item.site)
            itemBinding.actvTeam.setSelection(item.team)
            itemBinding.actvUnit.setSelection(item.unitTitle)
        }

        private fun showErrors(item: UnitModel) {
            itemBinding.actvOwnerShipType.setErrorRes(item.ownerShipTypeError)
            itemBinding.actvTenantType.setErrorRes(item.tenantTypeError)
            itemBinding.tilContractDate.setErrorRes(item.contractDateError)
            itemBinding.tilTenantName.setErrorRes(item.tenantNameError)
            itemBinding.actvSite.setErrorRes(item.siteError)
            itemBinding.actvTeam.setErrorRes(item.teamError)
            itemBinding.actvUnit.setErrorRes(item.unitTitleError)
        }

        override fun bindWithPayloads(item: UnitModel, payloads: List<Any>) {
            when {
                // With no payloads the whole row is rebound. Otherwise each Int payload redraws
                // just one part of the row, and several can arrive together.
                payloads.isEmpty() -> bind(item)
                else -> for (payload in payloads) {
                    when (payload) {
                        // Payloads 3 and 4 show the loading or error state of the team and unit
                        // lookups, and payloads 1 and 2 fill in their items.
                        0 -> showErrors(item)
                        1-> itemBinding.actvTeam.setItems(item.teams)
                        2-> itemBinding.actvUnit.setItems(item.units)
                        3-> {
                            itemBinding.actvTeam.showLoading(item.teamsState.isLoading, true, null)
                            itemBinding.actvTeam.showError(item.teamsState.error)
                        }
                        4-> {
                            itemBinding.actvUnit.showLoading(item.unitsState.isLoading, true, null)
                            itemBinding.actvUnit.showError(item.unitsState.error)
                        }
                        5-> {
                            // Payload 5 redraws only the chosen contract date, formatted with
                            // formatDate.
                            itemBinding.tilContractDate.setText(formatDate(item.contractDate))
                        }
                        6-> {
                            // number of the unit in the list
                            itemBinding.tvTitle.text =
                                context?.getString(R.string.site_text, (layoutPosition + 1).toString())
                        }
                    }
                }
            }

        }
    }

    companion object
}
