/*
 * Glide view target that shows each load state in an ImageView. Placeholder, error and cleared
 * drawables go straight to the view, while a loaded resource goes to the subclass's setResource.
 * An Animatable resource is started at once and kept. It is then stopped and restarted by onStop
 * and onStart.
 */
package o;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
    /**
     * Holds the current resource when it is Animatable, otherwise null.
     */
    private Animatable animatable;

    protected abstract void setResource(Z resource);

    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override // o.PreferenceCategory
    public final void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        // setResource receives null here before the placeholder is shown, so subclasses must
        // accept null.
        setResourceInternal(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override // o.PreferenceCategory
    public final void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        setResourceInternal(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override // o.PreferenceCategory
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        Animatable animatable = this.animatable;
        // Stopped first, because setResourceInternal(null) only forgets the animation without
        // stopping it.
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override // o.PreferenceCategory
    public final void onResourceReady(Z resource, Transition<? super Z> transition) {
        setResourceInternal(resource);
    }

    @Override // o.PreferenceCategory
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override // o.PreferenceCategory
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    // Shows the resource and starts it if it is animated.
    private void setResourceInternal(Z resource) {
        setResource(resource);
        // A null or still resource fails the instanceof check and clears animatable.
        if (resource instanceof Animatable) {
            Animatable animatable = (Animatable) resource;
            this.animatable = animatable;
            animatable.start();
            return;
        }
        this.animatable = null;
    }
}
