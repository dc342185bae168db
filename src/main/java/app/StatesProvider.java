/*
 * Element source that also supplies a States object with the same element type.
 */
package app;

public interface StatesProvider<E> extends ElementSource<E> {
    States<E> getStates();
}
