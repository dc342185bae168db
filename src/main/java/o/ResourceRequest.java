/*
 * Contract for a startable load step: begin starts it and isRunning reports whether it is active.
 * RequestListener receives either a ready result, with its data, fetcher, source and both keys, or
 * a failure, and it also has recycle.
 */
package o;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

interface ResourceRequest {
    boolean isRunning();

    void begin();

    interface RequestListener {
        void onLoadFailed(Key key, Exception exception, DataFetcher<?> dataFetcher,
                          DataSource dataSource);

        void onResourceReady(Key key, Object data,
                             DataFetcher<?> dataFetcher, DataSource dataSource,
                             Key originalKey);

        void recycle();
    }
}
