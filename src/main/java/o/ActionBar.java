package o;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import androidx.appcompat.view.ActionMode;

/**
 * Base action bar. Apart from the abstract members, every feature is optional and by default
 * does nothing, reports false or returns null.
 */
public abstract class ActionBar {
    public abstract void setHomeButtonEnabled(boolean enable);
    public abstract int getHeight();
    public abstract void setTitle(CharSequence text);
    public abstract void setWindowTitle(CharSequence text);
    public abstract void setHideOnContentScrollEnabled(boolean enabled);
    public boolean isHideOnContentScrollEnabled(){
        return false;
    }
    public boolean isShowing(){
        return false;
    }
    public void onDisplayChanged() {
    }
    public void onConfigurationChanged(final Configuration config) {
    }

    /**
     * gravity stays 0 unless a constructor sets it. The ViewGroup.LayoutParams constructor never
     * does.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Gravity for the View associated with the LayoutParams.
         * {@link Gravity}
         */
        public int gravity = 0;

        /**
         * Creates layout params with the given size, centered vertically at the start.
         *
         * @param width  the requested width
         * @param height the requested height
         */
        public LayoutParams(final int width, final int height) {
            super(width, height);
            this.gravity = Gravity.START|Gravity.CENTER_VERTICAL;
        }

        /**
         * Copy constructor. Clones the width, height, margin values, and
         * gravity of the source.
         *
         * @param source The layout params to copy from.
         */
        public LayoutParams(final LayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }

        public LayoutParams(final Context c, final AttributeSet attrs) {
            // The superclass reads width, height and margins from attrs. Only gravity is read
            // here.
            super(c, attrs);

            final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            // A missing attribute leaves gravity at 0.
            this.gravity = a.getInt(R.styleable.ActionBarLayout_android_layout_gravity, 0);
            // The TypedArray must not be used after recycling, so gravity is read first.
            a.recycle();
        }

        public LayoutParams(final ViewGroup.LayoutParams source) {
            // A plain ViewGroup.LayoutParams has no gravity, so gravity stays 0.
            super(source);
        }
    }

    /**
     * Tab accessors only. Subclasses provide all four values.
     */
    @Deprecated
    public abstract static class TabInfo {

        public abstract CharSequence getContentDescription();

        public abstract View getCustomView();

        public abstract Drawable getIcon();

        public abstract CharSequence getContentTitle();
    }

    /**
     * Extends SpinnerAdapter, so implementers must also supply the adapter methods.
     */
    public interface NavigationItem extends SpinnerAdapter {
        long getItemId();

        String getTitle();

        Runnable getRunnable();
    }

    /**
     * Unlike the other optional features, this throws instead of doing nothing. Subclasses that
     * support hiding must override it.
     */
    public void hideOnContentScroll() {
        throw new UnsupportedOperationException(
                "Hide on content scroll is not supported in this action bar configuration.");
    }
    public boolean hasExpandedActionView() {
        return false;
    }
    public void setDisplayOptions(final int options) {
    }
    public void setDisplayShowCustomEnabled(final boolean showCustom) {
    }
    public void setDisplayShowHomeEnabled(final boolean showHome) {
    }

    public void setShowHideAnimationEnabled(final boolean enabled) {
    }
    public boolean onMenuKeyEvent(final KeyEvent event) {
        return false;
    }

    public boolean onKeyShortcut(final int keyCode, final KeyEvent event) {
        return false;
    }

    public boolean isSplitActionBar() {
        return false;
    }
    public void setSubtitle(final CharSequence subtitle) {
    }
    /**
     * Null means no action mode was started.
     */
    public ActionMode startActionMode(final ActionMode.Callback callback) {
        return null;
    }
    public void setBackgroundDrawable(final Drawable d) {
    }
    /**
     * Null by default. Callers need their own context when a subclass gives none.
     */
    public Context getThemedContext() {
        return null;
    }
}
