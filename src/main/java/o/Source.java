package o;

/**
 * Gives a value of type T on each get() call.
 */
public interface Source<T> {
    T get();
}
