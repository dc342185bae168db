/*
 * Thread-guarded, insertion-ordered set of okhttp3 Route objects.
 */
package o;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Route;

public final class ListenerSet {
    final Set<Route> listeners = new LinkedHashSet<>();

    /**
     * Null is rejected; the lookup runs under this instance's lock, so writers to listeners need
     * the same lock to be seen consistently.
     */
    public final boolean contains(Route listener) {
        boolean contains;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(listener, "");
            contains = this.listeners.contains(listener);
        }
        return contains;
    }
}
