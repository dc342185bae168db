/*
 * Wraps a decoded bitmap resource as a drawable resource, using the Resources given at
 * construction, so an image pipeline can hand bitmaps to code that expects drawables.
 */
package o;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.Objects;

public final class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources) {
        this.resources = Objects.requireNonNull(resources, "Argument must not be null");
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // A null input yields null rather than a wrapped resource, and the options argument is
        // never consulted.
        if (toTranscode == null) {
            return null;
        } else {
            // The wrapper is lazy: it holds the bitmap resource and the Resources, and the
            // BitmapDrawable is only created when the wrapper's value is requested.
            return LazyBitmapDrawableResource.obtain(resources, toTranscode);
        }
    }
}
