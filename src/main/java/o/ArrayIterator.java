package o;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * An Iterator over the elements of any array; primitive elements are returned boxed.
 */
public final class ArrayIterator implements Iterator<Object> {
    private final Object array;
    private int index = 0;

    /**
     * Create a new ArrayIterator for the array {@code arr}.
     *
     * @param arr an array of any component type
     * @throws IllegalArgumentException if {@code arr} is not an array
     */
    public ArrayIterator(Object arr) {
        // A null arr throws NullPointerException here, before the array check.
        if(!arr.getClass().isArray()) {
            throw new IllegalArgumentException("not an array");
        }
        array = arr;
    }

    /**
     * Whether elements remain to be returned by {@link #next()}.
     *
     * @return whether there is a next element
     */
    @Override
    public final boolean hasNext() {
        // The length is read on each call. An array's length never changes, so this is a fixed
        // bound.
        return index < Array.getLength(array);
    }

    /**
     * Return the next element in the array currently being wrapped.
     *
     * @return the next element in the array
     */
    @Override
    public final Object next() {
        // Past the end, Array.get throws ArrayIndexOutOfBoundsException. The index still advances.
        return Array.get(array, index++);
    }

    /**
     * Not supported.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("cannot remove items from an array");
    }
}
