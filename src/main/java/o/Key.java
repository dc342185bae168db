/*
 * Empty final class whose private constructor blocks creating instances from outside it.
 */
package o;

public final class Key {

    private Key() {
    }
}
