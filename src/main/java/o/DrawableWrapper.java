/*
 * Wraps one child Drawable and forwards drawing, bounds, state, level, size, padding and
 * configuration calls to it, so the wrapper can stand in wherever the child would be used. The
 * wrapper becomes the child's callback, and it relays the child's invalidate and schedule requests
 * as its own, so any host holding the wrapper still sees the child's redraws and animations.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Every forwarding method dereferences this field without a null check, so it must hold a
     * child before any draw or query call reaches the wrapper.
     */
    public Drawable wrapped;

    public DrawableWrapper(Drawable drawable) {
        Drawable previous = this.wrapped;
        if (previous != null) {
            previous.setCallback((Drawable.Callback) null);
        }
        this.wrapped = drawable;
        // Setting this wrapper as the child's callback routes the child's invalidate and schedule
        // requests through the three Callback methods below; a null drawable is stored with no
        // callback attached.
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    public void draw(Canvas canvas) {
        this.wrapped.draw(canvas);
    }

    /**
     * Drawable calls this whenever setBounds changes the wrapper's bounds, so the child's bounds
     * always follow the wrapper's.
     */
    protected void onBoundsChange(Rect rect) {
        this.wrapped.setBounds(rect);
    }

    public void setChangingConfigurations(int configs) {
        this.wrapped.setChangingConfigurations(configs);
    }

    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    public void setDither(boolean dither) {
        this.wrapped.setDither(dither);
    }

    public void setFilterBitmap(boolean filter) {
        this.wrapped.setFilterBitmap(filter);
    }

    public void setAlpha(int alpha) {
        this.wrapped.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.wrapped.setColorFilter(colorFilter);
    }

    public boolean isStateful() {
        return this.wrapped.isStateful();
    }

    public boolean setState(int[] stateSet) {
        return this.wrapped.setState(stateSet);
    }

    public int[] getState() {
        return this.wrapped.getState();
    }

    public void jumpToCurrentState() {
        this.wrapped.jumpToCurrentState();
    }

    /**
     * Returns the child's current drawable rather than the wrapper, so callers using getCurrent
     * reach the inner drawable.
     */
    public Drawable getCurrent() {
        return this.wrapped.getCurrent();
    }

    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || this.wrapped.setVisible(visible, restart);
    }

    public int getOpacity() {
        return this.wrapped.getOpacity();
    }

    public Region getTransparentRegion() {
        return this.wrapped.getTransparentRegion();
    }

    public int getIntrinsicWidth() {
        return this.wrapped.getIntrinsicWidth();
    }

    public int getIntrinsicHeight() {
        return this.wrapped.getIntrinsicHeight();
    }

    public int getMinimumWidth() {
        return this.wrapped.getMinimumWidth();
    }

    public int getMinimumHeight() {
        return this.wrapped.getMinimumHeight();
    }

    public boolean getPadding(Rect rect) {
        return this.wrapped.getPadding(rect);
    }

    /**
     * The drawable argument is ignored: any invalidation from the child becomes an invalidation of
     * the wrapper, which Drawable passes on to the wrapper's own callback if one is set.
     */
    public void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    /**
     * The runnable and its time are passed through unchanged, but they are scheduled under the
     * wrapper, so the host sees the wrapper as the requester.
     */
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        scheduleSelf(runnable, when);
    }

    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }

    /**
     * Drawable calls this after setLevel has stored the new level; the child's result tells the
     * caller whether the child's appearance changed and needs a redraw.
     */
    protected boolean onLevelChange(int level) {
        return this.wrapped.setLevel(level);
    }

    /**
     * Auto-mirroring, tint, and hotspot calls go through DrawableCompat rather than the child
     * directly.
     */
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(this.wrapped, mirrored);
    }

    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(this.wrapped);
    }

    public void setTint(int tint) {
        DrawableCompat.setTint(this.wrapped, tint);
    }

    public void setTintList(ColorStateList colorStateList) {
        DrawableCompat.setTintList(this.wrapped, colorStateList);
    }

    public void setTintMode(PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(this.wrapped, mode);
    }

    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(this.wrapped, x, y);
    }

    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(this.wrapped, left, top, right, bottom);
    }
}
