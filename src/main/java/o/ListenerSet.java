package o;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerSet {
    /**
     * LinkedHashSet keeps listeners in insertion order and drops duplicates.
     */
    final Set<RegisteredListener> listeners = new LinkedHashSet<>();

    public final boolean contains(RegisteredListener listener) {
        boolean contains;
        // The set is read while holding this object's lock.
        synchronized (this) {
            NullChecks.checkParameter(listener, "");
            contains = this.listeners.contains(listener);
        }
        return contains;
    }
}
