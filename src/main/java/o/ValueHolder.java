/*
 * A Lazy whose value is supplied up front, so getValue returns the constructor argument and
 * isInitialized reports true.
 */
package o;

import java.io.Serializable;

import kotlin.Lazy;

public final class ValueHolder<T> implements Lazy<T>, Serializable {
    private final T value;

    public ValueHolder(T t) {
        this.value = t;
    }

    @Override
    public final T getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        // String.valueOf prints "null" for a null value instead of throwing.
        return String.valueOf(getValue());
    }
}
