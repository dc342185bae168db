package o;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class AssetPathFetcher<T> implements ResourceFetcher<T> {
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
    public final void read(LoadPriority priority, ResourceFetcher.Callback<? super T> callback) {
        try {
            T loadResource = loadResource(this.assetManager, this.assetPath);
            // Kept before the callback runs, so cleanup can close it even if the callback throws.
            this.data = loadResource;
            callback.onLoaded(loadResource);
        } catch (IOException e) {
            Log.isLoggable("AssetPathFetcher", 3);
            callback.onFailed(e);
        }
    }

    @Override
    public final void cleanup() {
        T resource = this.data;
        // If nothing was loaded, or loading failed, there is nothing to close.
        if (resource == null) {
            return;
        }
        try {
            // Close errors are dropped, so cleanup never throws.
            closeResource(resource);
        } catch (IOException ignored) {
        }
    }

    @Override
    public final void write() {
    }

    @Override
    public final DataOrigin read() {
        return DataOrigin.LOCAL;
    }
}
