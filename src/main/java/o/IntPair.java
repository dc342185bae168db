/*
 * Abstract holder of two int values, each read through its own accessor.
 */
package o;

public abstract class IntPair {

    public abstract int secondValue();

    public abstract int firstValue();
    
}
