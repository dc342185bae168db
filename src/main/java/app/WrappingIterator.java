/*
 * Iterator that forwards hasNext and remove to a delegate and wraps each element from next in a
 * new ElementHolder.
 */
package app;

import java.util.Iterator;

public final class WrappingIterator<T> implements Iterator {
    private Iterator<T> delegate;

    public WrappingIterator(Iterator<T> iterator) {
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final void remove() {
        delegate.remove();
    }

    @Override
    public final Object next() {
        return new ElementHolder<>(delegate.next());
    }
}
