package o;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Picks a wrapper factory for a value: an exact class match first, then the first registered
 * factory whose data class is a supertype, then a pass-through fallback.
 */
public final class WrapperRegistry {
    public final Map<Class<?>, DataWrapper.Factory<?>> factories = new HashMap();
    /**
     * Kept out of the factories map, because the supertype scan calls getDataClass and this one
     * throws.
     */
    private static final DataWrapper.Factory<?> defaultFactory = new DataWrapper.Factory<Object>() {
        @Override // o.DataWrapper.Factory
        public DataWrapper<Object> wrap(Object data) {
            return new DirectWrapper(data);
        }

        @Override // o.DataWrapper.Factory
        public Class<Object> getDataClass() {
            throw new UnsupportedOperationException("Not implemented");
        }
    };

    public synchronized <T> DataWrapper<T> wrap(T t) {
        Objects.requireNonNull(t, "Argument must not be null");
        DataWrapper.Factory it = this.factories.get(t.getClass());
        if (it == null) {
            // HashMap order is unspecified, so if several supertypes match, any one of them may
            // win.
            for (DataWrapper.Factory<?> next : this.factories.values()) {
                if (next.getDataClass().isAssignableFrom(t.getClass())) {
                    it = next;
                    break;
                }
            }
        }
        if (it == null) {
            it = defaultFactory;
        }
        return (DataWrapper<T>) it.wrap(t);
    }

    static final class DirectWrapper implements DataWrapper<Object> {
        private final Object value;

        @Override // o.DataWrapper
        public void cleanup() {
        }

        DirectWrapper(Object obj) {
            this.value = obj;
        }

        @Override // o.DataWrapper
        public Object get() {
            return this.value;
        }
    }
}
