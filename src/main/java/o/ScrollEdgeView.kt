/*
 * Provides a ScrollView that tells a ScrollStateListener whether content is hidden above and below
 * the visible area. The state is recomputed on every scroll change. It is also recomputed once
 * after attach, when the view has a width, and over-scroll mode is set from whether the child is
 * taller than the view at that point. The listener comes from setRootView; without one, updates go
 * nowhere.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.afollestad.materialdialogs.utils.MDUtil

class ScrollEdgeView(
  context: Context,
  attrs: AttributeSet
) : ScrollView(context, attrs) {

  private var listener: ScrollStateListener? = null

  fun setRootView(listener: ScrollStateListener?) {
    this.listener = listener
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // MDUtil.waitForWidth defers this until layout gives the view a width, so the heights read
    // below are real.
    with(MDUtil) { waitForWidth {
      this.updateScrollState()
      updateOverScrollMode(this)
    } }
  }

  override fun onScrollChanged(
    scrollX: Int,
    scrollY: Int,
    oldScrollX: Int,
    oldScrollY: Int
  ) {
    super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
    updateScrollState()
  }

  fun updateScrollState() {
    // With no child or an unmeasured view, both edges are reported as having nothing hidden.
    if (childCount == 0 || measuredHeight == 0) {
      listener?.onScrollStateChanged(false, false)
      return
    }

    val child = getChildAt(0)
    if (child.measuredHeight <= height) {
      // Content fits, so there is nothing to scroll in either direction.
      listener?.onScrollStateChanged(false, false)
      return
    }

    // ScrollView accepts only one child, so this is the same view checked above.
    val bottomView = getChildAt(childCount - 1)
    val bottomViewEdgeY = bottomView.bottom
    // Content y of the visible bottom edge. Example: scrollY 100, height 500, child bottom 1200
    // gives 1200 − 600 = 700 > 0, so content remains below.
    val bottomScrollY = scrollY + measuredHeight
    // True once scrolled down at all, meaning content is hidden above.
    val isTopVisible = scrollY > 0
    val isBottomVisible = bottomViewEdgeY - bottomScrollY > 0

    listener?.onScrollStateChanged(isTopVisible, isBottomVisible)
  }

  companion object {

    @JvmStatic
    fun updateOverScrollMode(v: ScrollEdgeView) {
      if (v.childCount == 0 || v.measuredHeight == 0) {
        v.overScrollMode = View.OVER_SCROLL_NEVER
        return
      }
      val child = v.getChildAt(0)
      // The over-scroll effect is enabled only when the child is taller than the view.
      v.overScrollMode =
          if (child.measuredHeight > v.height) View.OVER_SCROLL_IF_CONTENT_SCROLLS else View.OVER_SCROLL_NEVER
    }

  }
}
