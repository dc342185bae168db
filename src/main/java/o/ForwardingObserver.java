/*
 * Passes each lifecycle event unchanged to delegate, which must be assigned before any event
 * arrives.
 */
package o;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class ForwardingObserver implements LifecycleEventObserver
{
    LifecycleEventObserver delegate;
    
    @Override
    public void onStateChanged(final LifecycleOwner lifecycleOwner, final Lifecycle.Event event) {
        this.delegate.onStateChanged(lifecycleOwner, event);
    }
}
