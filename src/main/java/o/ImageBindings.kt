package o

import android.widget.ImageView
import com.bumptech.glide.Glide

/** The image binding of the list rows: loads the url into the view, showing the placeholder while it loads and when there is none. */
object ImageBindings {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int?) {
        val request = Glide.with(view).load(url)
        if (placeholder != null) request.placeholder(placeholder).error(placeholder).fallback(placeholder).into(view) else request.into(view)
    }
}
