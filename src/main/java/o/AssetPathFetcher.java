/*
 * Base for Glide data fetchers that read one asset path through an AssetManager; subclasses supply
 * how a resource is opened and closed. loadData opens the resource, keeps it so cleanup can close
 * it later, and hands it to the callback. Open failures go to onLoadFailed instead.
 */
package o;

import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

public abstract class AssetPathFetcher<T> implements DataFetcher<T> {
    private final AssetManager assetManager;
    private final String assetPath;
    private T data;

    protected abstract void closeResource(T resource) throws IOException;

    protected abstract T loadResource(AssetManager assetManager, String path) throws IOException;

    public AssetPathFetcher(AssetManager assetManager, String path) {
        this.assetManager = assetManager;
        this.assetPath = path;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
        try {
            // The resource is opened on the calling thread, and the callback runs before loadData
            // returns.
            T loadResource = loadResource(this.assetManager, this.assetPath);
            this.data = loadResource;
            callback.onDataReady(loadResource);
        } catch (IOException e) {
            Log.isLoggable("AssetPathFetcher", 3);
            // The IOException goes to the callback instead of being thrown, so the caller sees the
            // failure through onLoadFailed.
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final void cleanup() {
        // Only a resource that loadData stored is closed; if nothing was loaded, there is nothing
        // to release.
        T resource = this.data;
        if (resource == null) {
            return;
        }
        try {
            closeResource(resource);
        } catch (IOException ignored) {
        }
    }

    /**
     * Does nothing, because loadData has already finished its work before it returns.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
