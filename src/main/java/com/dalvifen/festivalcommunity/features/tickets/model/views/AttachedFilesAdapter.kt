/*
 * Lists the files chosen as attachments, each row showing a thumbnail, the file name and a button
 * that removes that row. New files enter through addAttachment. It refuses a file whose customName
 * is already present and stops at five entries, calling MessageDisplay.showSnackbar with a message
 * in either case. The context for those messages is captured in onCreateViewHolder, so at least
 * one holder must exist before addAttachment runs, and that context must be a BaseActivity for the
 * casts to succeed.
 */
package com.dalvifen.festivalcommunity.features.tickets.model.views

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melmevik.basemodel.project_base.base.activities.BaseActivity
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.dalvifen.festivalcommunity.R

import common.BaseViewHolder
import o.Attachment
import o.BaseGmsClient.LegacyClientCallbackAdapter as MessageDisplay
import o.ItemAttachedFileBinding
import java.io.File

class AttachedFilesAdapter(attachments: MutableList<Attachment> = ArrayList()) :
	BaseAdapter<Attachment, AttachedFilesAdapter.AttachmentViewHolder>(attachments) {

	/**
	 * Set from the parent of each created holder. Because it is lateinit, reading it before the
	 * first holder exists throws.
	 */
	lateinit var context: Context
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		context = parent.context
		return AttachmentViewHolder(parent)
	}

	override fun adapterName(): String = adapterKey

	fun addAttachment(attachment: Attachment) {
		// Duplicates are matched by customName only. Two attachments that both have a null
		// customName count as the same.
		if (items?.map { it.customName }?.contains(attachment.customName) == true) {
			// The message names the customName, or the file name when customName is null.
			val name = attachment.customName?.let { it } ?: attachment.file.name
			MessageDisplay.showSnackbar(
					context,
					context.getString(R.string.attachment_already_added, name),
					3000,
					context as BaseActivity<*>,
					null)
		} else {
			// at most five attachments
			if ((items?.size ?: 0) < 5) {
				// The list is created on the first add if the adapter started without one.
				if (items == null) {
					items = ArrayList()
				}
				items!!.add(attachment)
				// After the add, the new row sits at size - 1. For example, the third attachment
				// is inserted at position 2.
				notifyItemRangeInserted((items?.size ?: 0) - 1, 1)
			} else {
				MessageDisplay.showSnackbar(
						context,
						context.getString(R.string.attachment_max),
						3000,
						context as BaseActivity<*>,
						null)
			}
		}
	}

	inner class AttachmentViewHolder(viewGroup: ViewGroup) :
		BaseViewHolder<Attachment, ItemAttachedFileBinding>(viewGroup, R.layout.item_attached_file) {
		init {
			binding.removeButton.setOnClickListener {
				// NO_POSITION means the row is being removed or is not yet laid out, so a click at
				// that moment is ignored.
				if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
				// The backing list is changed first and then the same position is notified, so
				// RecyclerView's idea of the list matches the data.
				items?.removeAt(absoluteAdapterPosition)
				notifyItemRangeRemoved(absoluteAdapterPosition, 1)
			}
		}

		override fun bind(item: Attachment) {
			binding.nameView.text = item.file.name
			// FIT_XY stretches the preview to the view's bounds without keeping the image's aspect
			// ratio.
			binding.previewView.scaleType = ImageView.ScaleType.FIT_XY
			Glide.with(binding.previewView).load(File(item.file.absolutePath)).into(binding.previewView)
		}
	}

	private companion object {
		private const val adapterKey = "AttachedFilesAdapter"
	}
}
