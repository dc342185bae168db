/*
 * A text view that starts its text at the layout's start edge, centered vertically, in both
 * left-to-right and right-to-left layouts.
 */
package o

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

public class StartAlignedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        // The textAlignment property exists only from API 17, so older devices depend on the
        // gravity set below.
        if (Build.VERSION.SDK_INT >= 17) textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

}
