/*
 * Glide image-view target that puts a loaded Bitmap into its ImageView. A null resource is also
 * passed through, which clears the image.
 */
package o;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class DropDownPreference extends ImageViewTarget {
    public DropDownPreference(ImageView imageView) {
        super(imageView);
    }

    @Override // o.ImageViewTarget
    protected final void setResource(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        ((ImageView) this.view).setImageBitmap(bitmap);
    }
}
