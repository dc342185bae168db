/*
 * Callback interface whose single method receives a Result.
 */
package o;

public interface OnResultListener {
    void onResult(Result result);
}
