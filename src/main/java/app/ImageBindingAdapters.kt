package app

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Images the bindings load into their views. */
object ImageBindingAdapters {
    /** Loads the image at url, showing placeholder meanwhile and when there is none. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int) {
        if (url.isNullOrEmpty()) view.setImageResource(placeholder)
        else Glide.with(view).load(url).placeholder(placeholder).into(view)
    }
}
