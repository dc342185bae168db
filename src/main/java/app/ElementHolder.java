package app;

/**
 * Holds one element that WrappingIterator hands out in place of the element itself.
 */
public final class ElementHolder<T> {
    private final T value;

    public ElementHolder(T value) {
        this.value = value;
    }
}
