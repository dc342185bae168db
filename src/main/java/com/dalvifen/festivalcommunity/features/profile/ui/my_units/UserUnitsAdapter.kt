package com.dalvifen.festivalcommunity.features.profile.ui.my_units

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.common.UserUnitWithBuildingInfo

import java.util.Locale

import shared.BaseViewHolder
import shared.UnitRowListener
import shared.UnitsCallback

class UserUnitsAdapter(
	unitsCallback: UnitsCallback
) : BaseAdapter() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return UserUnitViewHolder(parent)
	}

	override val adapterName: String
		get() = userUnitsKey

	inner class UserUnitViewHolder(viewGroup: ViewGroup) :
		BaseViewHolder(viewGroup, R.layout.view_unit_row) {
		/**
		 * Rows are labelled with the uppercased text_unit string and a 1-based position, so the
		 * row at position 0 reads "<TEXT_UNIT> 1".
		 */
		override fun bind(item: Any) = with(item as UserUnitWithBuildingInfo) {
			(listener as UnitRowListener).showLabel(
				"${itemView.context.getString(R.string.text_unit).uppercase(Locale.getDefault())} ${bindingAdapterPosition + 1}"
			)

			(listener as UnitRowListener).onUnitClick(this@with)
		}
	}

	private companion object {
		private const val userUnitsKey = "user-units"
	}
}
