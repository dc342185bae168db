/*
 * Supplies UriFetcher with ParcelFileDescriptor handling: it opens a content URI read-only through
 * the ContentResolver, reports the data class, and closes the descriptor when the base class runs
 * cleanup.
 */
package o;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileFetcher extends UriFetcher<ParcelFileDescriptor> {
    @Override // o.UriFetcher
    protected void closeResource(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }

    public ParcelFileFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override // o.ResourceFetcher
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override // o.UriFetcher
    protected ParcelFileDescriptor openResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Opens through an asset file descriptor in mode r and returns its underlying
        // ParcelFileDescriptor.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        // A null result from the resolver becomes FileNotFoundException, which UriFetcher.loadData
        // turns into a load failure on the callback rather than a thrown error.
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
}
