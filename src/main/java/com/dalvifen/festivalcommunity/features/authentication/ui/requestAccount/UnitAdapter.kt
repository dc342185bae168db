/*
 * Binds each UnitInfoModel in a list of unit rows to an item_unit_info layout and writes every
 * user edit straight back into that model. Each UnitViewHolder wires its listeners once in init
 * and finds the current model through adapterPosition when an event fires, so a recycled holder
 * always edits the row it is showing. Choosing a site or team clears the fields that depend on it
 * and asks viewModel to load the next list. Integer payloads are handled by bind(item, payloads)
 * as partial updates, and an empty payload list means a full rebind.
 */
package com.dalvifen.festivalcommunity.features.authentication.ui.requestAccount

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.dalvifen.festivalcommunity.R
import app.SpinnerDataModel
import common.BaseViewHolder
import common.OwnerShipType
import common.TenantType
import common.formatDate
import o.ItemUnitInfoBinding
import o.StatsEvent
import o.UnitInfoModel

class UnitAdapter(private val viewModel: StatsEvent) : BaseAdapter<UnitInfoModel, UnitAdapter.UnitViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder and used only to format titles; while it is null
     * the safe calls set the title text to null.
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

    override fun adapterName() = _unitType

    /**
     * Inner so that listeners can reach the adapter's items, viewModel and notify methods.
     */
    inner class UnitViewHolder(parent: ViewGroup) : BaseViewHolder<UnitInfoModel, ItemUnitInfoBinding>(
        parent, R.layout.item_unit_info
    ) {
        private val itemBinding: ItemUnitInfoBinding
            get() = binding

        init {
            // Hands viewModel to the layout for whatever bindings the layout declares.
            itemBinding.setViewModel(viewModel)

            // remove this unit from the list
            itemBinding.ivDelete.setOnClickListener {
                val position = adapterPosition
                // While a holder is being removed or is unbound, adapterPosition is NO_POSITION
                // (-1), and removeAt(-1) would throw.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                items!!.removeAt(position)
                // Example: deleting row 1 of 3 leaves 2 items, so payload 6 goes to rows from 1
                // on, and the former third row is renumbered as unit 2 without a full rebind.
                notifyItemRemoved(position)

                // refresh the titles of the following units
                notifyItemRangeChanged(
                    position,
                    items!!.size,
                    6
                )
            }

            // tenant name typed
            itemBinding.tilTenantName.onTextChangedListener =
                { value ->
                    items?.get(adapterPosition)
                        ?.let { unit ->
                            unit.ownerName = value.trim()
                            // Resets the stored error so the next showErrors pass, from payload 0
                            // or a full bind, no longer shows it.
                            unit.tenantNameError = 0
                        }
                }

            // pick the contract date
            itemBinding.tilContractDate.setOnClickListener {
                // Passes the whole model to viewModel; payload 5 is what later shows
                // tenantExpirationTime in this field.
                viewModel.contractDateClicked.update(
                    items?.get(adapterPosition)!!
                )
            }

            // ownership type selected
            itemBinding.actvOwnerShipType.onItemSelectedCallback =
                { type ->
                    type as OwnerShipType
                    items?.get(adapterPosition)
                        ?.apply {
                            // apply returns the same model, so run sets ownershipTypeId on it;
                            // after that the tenant type text is cleared and the spinner is shown
                            // or hidden by hasTenant.
                            ownerShipType = type
                            ownerShipTypeError = 0
                        }?.run {
                            ownershipTypeId = type.value
                        }

                    itemBinding.actvTenantType.setText("")
                    showTenantType(type.hasTenant)

                }


            // tenant type selected
            itemBinding.actvTenantType.onItemSelectedCallback = { type ->
                type as TenantType
                items?.get(adapterPosition)
                    ?.apply {
                        tenantType = type
                        tenantTypeError = 0
                    }?.run {
                        tenantFromTypeId = type.value
                    }

                showTenantDetails(type.requiresDetails)

            }

            // site selected
            itemBinding.actvSite.onItemSelectedCallback = {
                val unit = items?.get(adapterPosition)
                unit?.apply {
                    // The cast allows null, so a cleared site is stored as null.
                    site = it as SpinnerDataModel?
                    siteError = 0
                }
                // reset the team and unit that depend on the site
                unit?.team?.let { team ->
                    team.text = ""
                    // Empty text and value -1 are how this adapter resets a dependent selection.
                    team.value = -1
                }
                unit?.teams?.clear()
                unit?.unitTitle?.let { unitTitle ->
                    unitTitle.text = ""
                    unitTitle.value = -1
                }
                unit?.units?.clear()
                if (itemBinding.actvSite.selectedItem != null) {
                    // The call is made only when a site is still selected; payloads 1 and 3 are
                    // the ones that refresh this row's team list and its loading or fetch-error
                    // state.
                    viewModel.loadTeams(unit, adapterPosition)
                }
            }

            // team selected
            itemBinding.actvTeam.onItemSelectedCallback = {
                val unit = items?.get(adapterPosition)
                unit?.apply {
                    team = it as SpinnerDataModel
                    teamError = 0
                }
                // reset the unit that depends on the team
                unit?.unitTitle?.let { unitTitle ->
                    unitTitle.text = ""
                    unitTitle.value = -1
                }
                unit?.units?.clear()
                if (itemBinding.actvTeam.selectedItem != null) {
                    // Same pattern for units: payloads 2 and 4 refresh the unit list and its
                    // loading or fetch-error state.
                    viewModel.loadUnits(unit, adapterPosition)
                }
            }

            // unit selected
            itemBinding.actvUnit.onItemSelectedCallback = {
                items?.get(adapterPosition)
                    ?.apply {
                        // unitTitle keeps the whole selected entry, and unitId keeps only its
                        // numeric value.
                        unitTitle = it as SpinnerDataModel
                        unitTitleError = 0
                    }

                    ?.run { unitId = (it as SpinnerDataModel).value }
            }
        }

        /**
         * Hiding clears the tenant name and contract date in both the model and the views. Showing
         * reveals only the tenant type spinner, because showTenantDetails decides whether the name
         * and date fields appear.
         */
        private fun showTenantType(visible: Boolean) {
            if (!visible) {
                // clear the tenant details
                items?.get(adapterPosition)?.run {
                    tenantExpirationTime = null
                    contractDateError = 0
                    ownerName = null
                    tenantNameError = 0
                }

                itemBinding.tilTenantName.isVisible = visible
                itemBinding.tilContractDate.isVisible = visible
                itemBinding.tilContractDate.setText(null)
                itemBinding.tilTenantName.setText(null)
            }
            itemBinding.actvTenantType.isVisible = visible
        }

        /**
         * Toggles the name and date fields together; on hide, the model values are cleared as
         * well, so a hidden field keeps no stale data.
         */
        private fun showTenantDetails(visible: Boolean) {
            if (!visible) {
                // clear the tenant details
                items?.get(adapterPosition)?.run {
                    tenantExpirationTime = null
                    contractDateError = 0
                    ownerName = null
                    tenantNameError = 0
                }
                itemBinding.tilContractDate.setText(null)
                itemBinding.tilTenantName.setText(null)
            }
            itemBinding.tilTenantName.isVisible = visible
            itemBinding.tilTenantName.editText.isCursorVisible = visible
            itemBinding.tilContractDate.isVisible = visible
        }

        /**
         * Rebuilds the whole row from the model: it sets the title and errors, the visibility of
         * the fields, and then every spinner selection.
         */
        override fun bind(item: UnitInfoModel) {
            itemBinding.setUnit(item)
            // the first unit can't be removed
            itemBinding.ivDelete.isVisible = adapterPosition != 0
            // A full bind fills in the unit number from the adapter position; payload 6
            // refreshes it using layoutPosition + 1.
            itemBinding.tvTitle.text = context?.getString(R.string.site_text, (adapterPosition + 1).toString())
            showErrors(item)
            // This order matters. If tenantType requires details but the ownership type has no
            // tenant, the details are first shown here and then hidden and cleared by
            // showTenantType(false).
            showTenantDetails(item.tenantType?.requiresDetails == true)
            showTenantType(item.ownerShipType?.hasTenant == true)
            itemBinding.actvOwnerShipType.setSelection(item.ownerShipType)
            itemBinding.actvTenantType.setSelection(item.tenantType)
            itemBinding.actvSite.setSelection(item.site)
            itemBinding.actvTeam.setSelection(item.team)
            itemBinding.actvUnit.setSelection(item.unitTitle)
        }

        /**
         * Every error field of the model is pushed to its matching view, including fields that are
         * hidden.
         */
        private fun showErrors(item: UnitInfoModel) {
            itemBinding.actvOwnerShipType.setErrorRes(item.ownerShipTypeError)
            itemBinding.actvTenantType.setErrorRes(item.tenantTypeError)
            itemBinding.tilContractDate.setErrorRes(item.contractDateError)
            itemBinding.tilTenantName.setErrorRes(item.tenantNameError)
            itemBinding.actvSite.setErrorRes(item.siteError)
            itemBinding.actvTeam.setErrorRes(item.teamError)
            itemBinding.actvUnit.setErrorRes(item.unitTitleError)
        }

        /**
         * Each payload is handled on its own, in the order given, and values that match no branch
         * are ignored.
         */
        override fun bind(item: UnitInfoModel, payloads: List<Any>) {
            when {
                payloads.isEmpty() -> bind(item)
                else -> for (payload in payloads) {
                    when (payload) {
                        0 -> showErrors(item)
                        1-> itemBinding.actvTeam.setItems(item.teams)
                        2-> itemBinding.actvUnit.setItems(item.units)
                        3-> {
                            // isActive drives the loading indicator, and target is passed to
                            // showFetchError.
                            itemBinding.actvTeam.showLoading(item.teamsState.isActive, true, null)
                            itemBinding.actvTeam.showFetchError(item.teamsState.target)
                        }
                        4-> {
                            itemBinding.actvUnit.showLoading(item.unitsState.isActive, true, null)
                            itemBinding.actvUnit.showFetchError(item.unitsState.target)
                        }
                        5-> {
                            // A null tenantExpirationTime clears the field; otherwise the date is
                            // formatted as dd-MM-yyyy.
                            itemBinding.tilContractDate.setText(item.tenantExpirationTime?.let { formatDate(it, "dd-MM-yyyy") })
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
