package app;

/**
 * Source of elements of type E, which StatesProvider extends.
 */
public interface ElementSource<E> {
}
