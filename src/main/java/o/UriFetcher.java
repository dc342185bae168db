/*
 * Glide DataFetcher base that loads local data from a content URI. loadData opens the resource
 * through the subclass and hands it to the callback, and cleanup later closes whatever was opened.
 * The opened resource lives in a field between those calls, so cleanup closes something only after
 * a successful loadData. Subclasses supply how the concrete type is opened and closed.
 */
package o;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class UriFetcher<T> implements DataFetcher<T> {
    private final ContentResolver contentResolver;

    private T data;

    private final Uri uri;

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
        try {
            this.data = openResource(this.uri, this.contentResolver);
            callback.onDataReady(this.data);
        } catch (FileNotFoundException exc) {
            Log.isLoggable("LocalUriFetcher", 3);
            // Only a missing resource is reported as a load failure; any other exception from
            // openResource propagates to the caller.
            callback.onLoadFailed(exc);
        }
    }

    /**
     * Called from cleanup with the resource that loadData stored; an IOException thrown here is
     * swallowed.
     */
    protected abstract void closeResource(T t) throws IOException;

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    protected abstract T openResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public UriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void cleanup() {
        T t = this.data;
        // data is still null if loadData never ran or failed, and in that case nothing is closed.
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
