package o;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Key of ThrowableSupport.WeakIdentityMap: holds a throwable weakly and equals another key that
 * holds the same throwable. A key stays equal to itself after its throwable is collected, so it can
 * still be removed from the map.
 */
public final class ConnectionResult extends WeakReference<Throwable> {
    private final int hash;

    public ConnectionResult(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        this.hash = System.identityHashCode(referent);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ConnectionResult)) {
            return false;
        }
        Throwable referent = get();
        return referent != null && referent == ((ConnectionResult) other).get();
    }
}
