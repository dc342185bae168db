/*
 * A LiveData that relays values from added source LiveData objects to per-source observers. Each
 * source is wrapped in a Source observer stored in sources. The two overridden hooks attach or
 * detach every wrapper. addSource attaches a new wrapper at once only while this.read is above
 * zero.
 */
package o;

import androidx.lifecycle.LiveData;

import java.util.Map;

public final class SourceMergingLiveData<T> extends WritableLiveData<T> {
    /**
     * Keyed by the source LiveData, so each source is stored at most once.
     */
    IterableMap<LiveData<?>, Source<?>> sources = new IterableMap<>();

    // stops observing every added source
    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
        for (Map.Entry entry : this.sources) {
            Source source = (Source) entry.getValue();
            source.liveData.read(source);
        }
    }

    // starts observing every added source
    @Override
    public final void RemoteActionCompatParcelizer() {
        for (Map.Entry entry : this.sources) {
            Source source = (Source) entry.getValue();
            source.liveData.MediaBrowserCompat$CustomActionResultReceiver(source);
        }
    }

    static final class Source<V> implements ValueObserver<V> {
        final LiveData<V> liveData;
        final ValueObserver<? super V> observer;
        private int version = -1;

        Source(LiveData<V> liveData, ValueObserver<? super V> observer) {
            this.liveData = liveData;
            this.observer = observer;
        }

        // forwards a value only once per version of the source
        @Override
        public final void onChanged(V value) {
            if (this.version != this.liveData.MediaBrowserCompat$ItemReceiver) {
                // The version is recorded before calling out, so a nested delivery of the same
                // version during the callback is dropped.
                this.version = this.liveData.MediaBrowserCompat$ItemReceiver;
                this.observer.onChanged(value);
            }
        }
    }

    public final <S> void addSource(LiveData<S> liveData, ValueObserver<? super S> observer) {
        Source<S> source = new Source<>(liveData, observer);
        // putIfAbsent returns the earlier wrapper when the source is already present and leaves
        // the map unchanged.
        Source<?> existing = this.sources.putIfAbsent(liveData, source);
        // Adding the same source again with the same observer does nothing; a different observer
        // is rejected.
        if (existing != null && existing.observer != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        } else if (existing != null) {
        } else {
            // Otherwise the wrapper stays detached until RemoteActionCompatParcelizer attaches
            // every stored source.
            if (this.read > 0) {
                source.liveData.MediaBrowserCompat$CustomActionResultReceiver(source);
            }
        }
    }
}
