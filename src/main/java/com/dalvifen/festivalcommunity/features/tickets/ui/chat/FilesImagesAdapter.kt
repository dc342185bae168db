/*
 * Shows a message's attachment URLs as image items and turns taps into a download request on the
 * shared ActionsViewModel.
 */
package com.dalvifen.festivalcommunity.features.tickets.ui.chat

import android.view.ViewGroup
import android.widget.ImageView
import app.FileClickListener
import app.FileImageBinding
import app.FileItemHandler
import com.bumptech.glide.Glide
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.dalvifen.festivalcommunity.R
import o.ActionsViewModel
import common.BaseViewHolder

class FilesImagesAdapter(private val viewModel: ActionsViewModel) : BaseAdapter<String, FilesImagesAdapter.ImageViewHolder>() {

    override fun adapterName(): String = TAG

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageViewHolder(parent)

    inner class ImageViewHolder(parent: ViewGroup) :
        BaseViewHolder<String, FileImageBinding>(parent, R.layout.item_image) {
        override fun bind(url: String) {
            // A new handler is set on every bind. Its listener ignores a null path and otherwise
            // pushes the path into viewModel.downloadUrl.
            binding.setHandler(FileItemHandler(FileClickListener { path -> path?.let { viewModel.downloadUrl.update(it) } }))
            binding.setPath(url)
        }
    }

    companion object {
        private const val TAG = "FilesImagesAdapter"

        /**
         * Static, so generated binding code or Java can call it without the companion instance.
         * The url is passed to Glide as is, null included.
         */
        @JvmStatic
        fun loadImage(imageView: ImageView, url: String?) {
            Glide.with(imageView).load(url).into(imageView)
        }
    }
}
