package o;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.Objects;

public final class BitmapToDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources) {
        this.resources = Objects.requireNonNull(resources, "Argument must not be null");
    }

    @Override
    public ResourceHolder<BitmapDrawable> transcode(ResourceHolder<Bitmap> toTranscode, LoadOptions options) {
        if (toTranscode == null) {
            return null;
        } else {
            return new BitmapDrawableHolder(resources, toTranscode);
        }
    }
}
