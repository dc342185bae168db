/*
 * Renders paged chat messages as cards with a Glide-loaded avatar, sender, title, formatted
 * timestamp, body and a horizontal strip of attachments. Each view holder owns its own
 * FilesImagesAdapter, which gets the same ActionsViewModel, so an attachment tap in any row
 * reaches it. Each bind replaces or empties the attachment list and picks the card colours by
 * comparing the sender with UserSession's current user.
 */
package com.dalvifen.festivalcommunity.features.tickets.ui.chat

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter
import com.dalvifen.festivalcommunity.R
import o.ActionsViewModel
import common.BaseViewHolder
import o.ItemChatBinding
import common.ChatMessage
import common.UserSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The ActionsViewModel is only handed on to the per-row attachment adapters; this class reads
 * nothing from it directly.
 */
class ChatAdapter(private val viewModel: ActionsViewModel) : BasePagingAdapter<ChatMessage, ChatAdapter.ChatViewHolder>(CALLBACK) {

    override fun adapterName(): String = TAG

    override fun createViewHolder(parent: ViewGroup) = ChatViewHolder(parent)

    inner class ChatViewHolder(parent: ViewGroup) :
        BaseViewHolder<ChatMessage, ItemChatBinding>(parent, R.layout.item_chat) {

        // Created once per holder and reused across rebinds, which is why bind resets its items
        // every time.
        private val attachmentsAdapter = FilesImagesAdapter(viewModel)

        init {
            binding.setupAttachments(attachmentsAdapter)
            itemView.setOnClickListener { messageAt(absoluteAdapterPosition) }
        }

        override fun bind(message: ChatMessage) {
            val context = itemView.context
            Glide.with(binding.avatar).load(message.senderImage).placeholder(R.drawable.ic_user_placeholder).into(binding.avatar)
            binding.senderName.text = message.senderName
            binding.title.text = message.title
            // The pattern uses a 12-hour clock with a marker, so a time of 14:05 prints with hour
            // 02 and the PM marker in an English locale. The Date is built from the message's date
            // value as epoch milliseconds.
            binding.date.text = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).format(Date(message.date))
            binding.body.text = message.body

            if (message.attachments.isEmpty()) {
                binding.attachments.visibility = View.GONE
                // Empty the attachments list so no stale files remain from a recycled item
                if (attachmentsAdapter.items == null)
                    attachmentsAdapter.items = ArrayList()
                // Both paths above leave a non-null list, so the not-null assertion holds here.
                attachmentsAdapter.items!!.clear()
                attachmentsAdapter.notifyDataSetChanged()
            } else {
                binding.attachments.visibility = View.VISIBLE
                // Uses a fresh mutable copy, so changes to the adapter's list leave the message's
                // own list untouched.
                attachmentsAdapter.items = message.attachments.toMutableList()
                attachmentsAdapter.notifyDataSetChanged()
            }

            // Messages sent by the signed-in user use the swapped colour scheme and hide the sender name
            val user = UserSession.currentUser()
            // Both branches set the text colour, card colour and name visibility, since a recycled
            // holder would otherwise keep the previous message's values.
            if (user?.id == message.senderId){
                binding.body.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.black))
                binding.senderName.visibility = View.GONE
            }
            else{
                binding.body.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                binding.senderName.visibility = View.VISIBLE
            }
        }

    }

    private fun messageAt(position: Int) = getItem(position) as ChatMessage

    companion object {
        private const val TAG = "ChatAdapter"

        /**
         * Called once from the holder's init, so the layout manager and adapter are attached
         * before the first bind.
         */
        private fun ItemChatBinding.setupAttachments(adapter: FilesImagesAdapter) =
            attachments.run {
                layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
                setHasFixedSize(false)
            }

        /**
         * Both checks return false, so DiffUtil treats every incoming message as a new item and
         * rebinds it rather than matching rows across updates.
         */
        val CALLBACK = object : DiffUtil.ItemCallback<ChatMessage>() {
            override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage) = false

            override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage) = false
        }

    }
}
