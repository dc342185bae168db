package app;

/**
 * The states a StatesProvider returns, for element type E.
 */
public interface States<E> {
}
