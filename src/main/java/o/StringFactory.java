/*
 * Supplier-style contract that returns a String from each call to create.
 */
package o;

public interface StringFactory {

    String create();
}
