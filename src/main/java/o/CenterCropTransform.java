package o;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class CenterCropTransform extends BitmapTransform {
    private static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CHARSET);

    @Override
    protected Bitmap transform(BitmapStore store, Bitmap bitmap, int width, int height) {
        return TransformUtils.centerCrop(store, bitmap, width, height);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CenterCropTransform;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        digest.update(ID);
    }
}
