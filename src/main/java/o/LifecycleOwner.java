/*
 * Declares a single accessor for an object's androidx Lifecycle.
 */
package o;

import androidx.lifecycle.Lifecycle;

public interface LifecycleOwner
{
    Lifecycle getLifecycle();
}
