/*
 * Scales and crops a bitmap so it fills the requested width and height around its centre, and
 * identifies itself to the image cache through a fixed byte key and a constant hash.
 */
package o;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class CenterCropTransform extends BitmapTransformation {
    private static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CHARSET);

    @Override
    protected Bitmap transform(BitmapPool store, Bitmap bitmap, int width, int height) {
        return TransformationUtils.centerCrop(store, bitmap, width, height);
    }

    @Override
    public boolean equals(Object other) {
        // All instances behave identically, so any two compare equal and share the constant hash
        // below, which lets cache keys built from different instances match.
        return other instanceof CenterCropTransform;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // Feeding the fixed ID bytes into the digest makes disk cache keys differ depending on
        // whether this crop was applied.
        digest.update(ID);
    }
}
