/*
 * Shows a user's units as a RecyclerView list, binding each row through ItemUserUnitBinding to the
 * unit itself and to a title built from a localized label and the row's one-based position.
 */
package com.dalvifen.festivalcommunity.features.profile.ui.my_units

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.common.UserUnitWithBuildingInfo

import java.util.Locale

import common.BaseViewHolder
import o.ItemUserUnitBinding
import o.UnitsViewModel

class UserUnitsAdapter(
	unitsCallback: UnitsViewModel
) : BaseAdapter<UserUnitWithBuildingInfo, UserUnitsAdapter.UserUnitViewHolder>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return UserUnitViewHolder(parent)
	}

	override fun adapterName(): String = userUnitsKey

	inner class UserUnitViewHolder(viewGroup: ViewGroup) :
		BaseViewHolder<UserUnitWithBuildingInfo, ItemUserUnitBinding>(viewGroup, R.layout.item_user_unit) {
		override fun bind(item: UserUnitWithBuildingInfo) = with(item) {
			// The title is the R.string.text_unit text upper-cased in the default locale, then
			// bindingAdapterPosition + 1. For example, the third row gets the label followed by 3.
			// The number comes from the position and not from the item, so it follows list order.
			binding.setTitle(
				"${itemView.context.getString(R.string.text_unit).uppercase(Locale.getDefault())} ${bindingAdapterPosition + 1}"
			)

			binding.setUnit(this@with)
		}
	}

	private companion object {
		private const val userUnitsKey = "user-units"
	}
}
