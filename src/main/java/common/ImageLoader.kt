package common

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads images into views with Glide (the setImage binding, ViewBinder's loadImage, goes through it). */
object ImageLoader {
    /**
     * Loads the url into the view, showing errorImage while it loads and when it fails; circleCrop crops the
     * image to a circle.
     */
    @JvmStatic
    fun load(view: ImageView, url: String, errorImage: Int, circleCrop: Boolean) {
        val request = Glide.with(view).load(url).placeholder(errorImage).error(errorImage)
        if (circleCrop) request.circleCrop().into(view) else request.into(view)
    }
}
