package com.dalvifen.festivalcommunity.features.tickets.ui.chat

import android.view.ViewGroup
import android.widget.ImageView
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.dalvifen.festivalcommunity.R
import o.ActionsViewModel
import common.BaseViewHolder
import common.ImageItemView
import common.ImageLoader

/**
 * Shows a list of image URLs, one image item per URL.
 */
class FilesImagesAdapter(private val viewModel: ActionsViewModel) : BaseAdapter() {

    override val adapterTag: String = TAG

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageViewHolder(parent)

    inner class ImageViewHolder(parent: ViewGroup) :
        BaseViewHolder<String, ImageItemView>(parent, R.layout.image_item) {
        override fun onBind(url: String) {
            // Both values are set on every bind, so a recycled holder never shows the previous
            // URL.
            views.setViewModel(viewModel)
            views.setUrl(url)
        }
    }

    companion object {
        private const val TAG = "FilesImagesAdapter"

        @JvmStatic
        fun loadImage(imageView: ImageView, url: String) {
            ImageLoader.load(url, imageView)
        }
    }
}
