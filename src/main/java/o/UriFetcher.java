package o;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Loads one content URI on the calling thread and keeps the opened resource until cleanup.
 */
public abstract class UriFetcher<T> implements ResourceFetcher<T> {
    private final ContentResolver contentResolver;

    private T data;

    private final Uri uri;

    @Override
    public final void load(FetchPriority priority, ResourceFetcher.Callback<? super T> callback) {
        try {
            // data is set only if opening succeeds, so cleanup after a failed load closes nothing.
            this.data = openResource(this.uri, this.contentResolver);
            callback.onDataReady(this.data);
        } catch (FileNotFoundException exc) {
            Log.isLoggable("LocalUriFetcher", 3);
            callback.onLoadFailed(exc);
        }
    }

    protected abstract void closeResource(T t) throws IOException;

    @Override
    public final DataOrigin getDataOrigin() {
        return DataOrigin.LOCAL;
    }

    protected abstract T openResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public UriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void cleanup() {
        T t = this.data;
        if (t != null) {
            try {
                closeResource(t);
            } catch (IOException unused) {
                // a failure while closing is ignored
            }
        }
    }

    @Override
    public final void cancel() {
    }
}
