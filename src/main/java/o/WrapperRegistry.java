/*
 * Picks a DataRewinder factory for a data object and builds a rewinder from it. wrap first tries
 * an exact class match in the factories map, then any registered factory whose data class is a
 * supertype of the object's class, and otherwise falls back to a default factory that wraps the
 * object unchanged.
 */
package o;

import com.bumptech.glide.load.data.DataRewinder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class WrapperRegistry {
    /**
     * Public map from exact data class to factory; wrap reads it while holding this registry's
     * lock.
     */
    public final Map<Class<?>, DataRewinder.Factory<?>> factories = new HashMap();
    private static final DataRewinder.Factory<?> defaultFactory = new DataRewinder.Factory<Object>() {
        @Override // o.DataWrapper.Factory
        public DataRewinder<Object> build(Object data) {
            return new DirectWrapper(data);
        }

        @Override // o.DataWrapper.Factory
        public Class<Object> getDataClass() {
            // wrap never calls this, because the default factory is used only after the map search
            // has failed.
            throw new UnsupportedOperationException("Not implemented");
        }
    };

    public synchronized <T> DataRewinder<T> wrap(T t) {
        Objects.requireNonNull(t, "Argument must not be null");
        DataRewinder.Factory it = this.factories.get(t.getClass());
        if (it == null) {
            // When several factories accept a supertype, HashMap iteration order decides which one
            // is used.
            for (DataRewinder.Factory<?> next : this.factories.values()) {
                if (next.getDataClass().isAssignableFrom(t.getClass())) {
                    it = next;
                    break;
                }
            }
        }
        if (it == null) {
            it = defaultFactory;
        }
        return (DataRewinder<T>) it.build(t);
    }

    static final class DirectWrapper implements DataRewinder<Object> {
        private final Object value;

        @Override // o.DataWrapper
        public void cleanup() {
        }

        DirectWrapper(Object obj) {
            this.value = obj;
        }

        @Override // o.DataWrapper
        public Object rewindAndGet() {
            // Returns the stored object itself, with no rewinding step, and cleanup likewise does
            // nothing.
            return this.value;
        }
    }
}
