package com.dalvifen.festivalcommunity.features.tickets.ui.chat

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter
import com.dalvifen.festivalcommunity.R
import o.ActionsViewModel
import common.BaseViewHolder
import common.ChatItemViews
import common.ChatMessage
import common.UserSession
import common.formatDate
import common.loadImage

/**
 * Paged list of chat messages. Each row holds its own horizontal list of attachment images.
 */
class ChatAdapter(private val viewModel: ActionsViewModel) : BasePagingAdapter(CALLBACK) {

    override val adapterTag: String = TAG

    override fun onCreateViewHolder(parent: ViewGroup) = ChatViewHolder(parent)

    inner class ChatViewHolder(parent: ViewGroup) :
        BaseViewHolder<ChatMessage, ChatItemViews>(parent, R.layout.chat_item) {

        // Created once per view holder and reused on every bind, so each bind must reset its
        // items.
        private val attachmentsAdapter = FilesImagesAdapter(viewModel)

        init {
            views.setupAttachments(attachmentsAdapter)
            // The position is read at click time, not at bind, so a recycled row resolves to the
            // message it currently shows.
            itemView.setOnClickListener { messageAt(absoluteAdapterPosition) }
        }

        override fun onBind(message: ChatMessage) {
            val context = itemView.context
            loadImage(views.avatar, message.senderImage, R.drawable.ic_user_placeholder, false)
            views.senderName.text = message.senderName
            views.title.text = message.title
            // Day before month, 12-hour clock with an AM/PM marker.
            views.date.text = formatDate(message.date, "dd/MM/yyyy hh:mm a")
            views.body.text = message.body

            if (message.attachments.isEmpty()) {
                views.attachments.visibility = View.GONE
                // Empty the attachments list so no stale files remain from a recycled item
                if (attachmentsAdapter.items == null)
                    // Items may still be null if no attachments have been bound yet, so a list is
                    // created before clearing.
                    attachmentsAdapter.items = ArrayList()
                attachmentsAdapter.items!!.clear()
                attachmentsAdapter.notifyDataSetChanged()
            } else {
                views.attachments.visibility = View.VISIBLE
                // The adapter gets a new list, so clearing it later leaves the message's own
                // attachments untouched.
                attachmentsAdapter.items = message.attachments.toMutableList()
                attachmentsAdapter.notifyDataSetChanged()
            }

            // Messages sent by the signed-in user use the swapped colour scheme and hide the sender name
            val user = UserSession.currentUser()
            // Both branches set all three properties, so a recycled row never keeps the other
            // scheme. With no signed-in user, only a message whose senderId is null matches.
            if (user?.id == message.senderId){
                views.body.setTextColor(ContextCompat.getColor(context, R.color.white))
                views.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.black))
                views.senderName.visibility = View.GONE
            }
            else{
                views.body.setTextColor(ContextCompat.getColor(context, R.color.black))
                views.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                views.senderName.visibility = View.VISIBLE
            }
        }

    }

    private fun messageAt(position: Int) = getItem(position) as ChatMessage

    companion object {
        private const val TAG = "ChatAdapter"

        private fun ChatItemViews.setupAttachments(adapter: FilesImagesAdapter) =
            attachments.run {
                layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
                // The number of attachments changes from message to message.
                setHasFixedSize(false)
            }

        /**
         * Both checks return false, so every item counts as new and any new list rebinds every
         * row.
         */
        val CALLBACK = object : DiffUtil.ItemCallback<ChatMessage>() {
            override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage) = false

            override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage) = false
        }

    }
}
