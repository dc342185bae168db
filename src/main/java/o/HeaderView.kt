package o

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The ticket details header's top row (status_header): the ticket number and the expand arrow;
 * tapping it expands or collapses the details.
 */
class HeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
