/*
 * Supplies Glide components that neither pool nor cache: a bitmap pool that creates a new bitmap
 * for each request and recycles any bitmap handed back, a disk cache that stores nothing and
 * misses on every lookup, and a header parser that reads orientation from EXIF data through
 * ExifInterface but never detects the image type. It also holds attribute-id arrays with index
 * constants for reading name, id and tag entries. The types share no state.
 */
package o;

import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class UnpooledBitmapPool implements BitmapPool {
    @Override
    public final long getMaxSize() {
        // A zero maximum matches a pool that keeps nothing, so the multiplier, clear and trim
        // calls below have nothing to act on.
        return 0;
    }

    @Override
    public final void setSizeMultiplier(float sizeMultiplier) {
    }

    @Override
    public final void clearMemory() {
    }

    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // Dirty and clean requests behave the same because a newly created bitmap has no earlier
        // contents to clear.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final void trimMemory(int level) {
    }

    @Override
    public void put(Bitmap bitmap) {
        // Recycling frees the pixel memory at once, so callers must not use a bitmap after putting
        // it here.
        bitmap.recycle();
    }

    public static final class AttributeIndexes {
        /**
         * Attribute sets and the indexes of their entries.
         */
        public static final int NAME_INDEX = 0;
        /**
         * Entries of ATTRS are read with NAME_INDEX, ID_INDEX and TAG_INDEX; SIMPLE_ATTRS leaves
         * out id, so its tag moves to SIMPLE_TAG_INDEX 1.
         */
        public static final int[] ATTRS = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};
        public static final int SIMPLE_NAME_INDEX = 0;
        public static final int[] SIMPLE_ATTRS = new int[]{android.R.attr.name, android.R.attr.tag};
        public static final int ID_INDEX = 1;

        public static final int SIMPLE_TAG_INDEX = 1;

        public static final int TAG_INDEX = 2;
    }

    public static final class NoOpDiskCache implements DiskCache {
        @Override
        public final File get(Key key) {
            // Null is a miss for every key, and put drops the writer without calling it, so
            // nothing is ever written.
            return null;
        }

        @Override
        public final void put(Key key, Writer writer) {
        }

        @Override
        public final void delete(Key key) {
        }

        @Override
        public final void clear() {
        }
    }

    public static final class ExifImageHeaderParser implements ImageHeaderParser {
        @Override
        public final int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException {
            int orientation = new ExifInterface(inputStream).getAttributeInt("Orientation", 0);
            // A missing orientation is reported as unknown
            if (orientation == 0) {
                return -1;
            }
            return orientation;
        }

        @Override
        public final int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
            // Wrapping the buffer as a stream lets both overloads share the same EXIF read and the
            // same mapping of 0 to -1.
            return getOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
        }

        @Override
        public final ImageType getType(InputStream inputStream) {
            // No bytes are read for type detection; both overloads return UNKNOWN.
            return ImageType.UNKNOWN;
        }

        @Override
        public final ImageType getType(ByteBuffer byteBuffer) {
            return ImageType.UNKNOWN;
        }
    }
}
