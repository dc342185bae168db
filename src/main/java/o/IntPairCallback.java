/*
 * Callback that receives two int values in one call.
 */
package o;

public interface IntPairCallback {
    void onValues(int first, int second);
}
