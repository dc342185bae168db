/*
 * Interface extending androidx LifecycleObserver that declares no members of its own.
 */
package o;

public interface LifecycleListener extends androidx.lifecycle.LifecycleObserver {
}
