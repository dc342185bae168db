/*
 * Casts untyped objects to the platform MediaDescription types to set or read the media URI; any
 * other type throws ClassCastException.
 */
package o;

import android.media.MediaDescription;
import android.net.Uri;

public class MediaDescriptionHelper
{
    public static class BuilderHelper
    {
        public static void setMediaUri(final Object o, final Uri mediaUri) {
            ((MediaDescription.Builder)o).setMediaUri(mediaUri);
        }
    }
    
    public static Uri getMediaUri(final Object o) {
        return ((MediaDescription)o).getMediaUri();
    }
}
