/*
 * Records suppressed exceptions per throwable in a map that drops stale keys through a reference
 * queue.
 */
package o;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Vector;

public final class SuppressedExceptionHandler extends SuppressionStrategy {
    private final ThrowableSupport.WeakIdentityMap cache = new ThrowableSupport.WeakIdentityMap();

    @Override
    public final void read(Throwable exception, Throwable suppressed) {
        // Suppressing an exception into itself is rejected with IllegalArgumentException, and a
        // null suppressed exception with a null-pointer exception, before anything is stored.
        if (suppressed == exception) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        java.util.Objects.requireNonNull(suppressed, "The suppressed exception cannot be null.");
        ThrowableSupport.WeakIdentityMap identityMap = this.cache;
        // Drop entries whose keys were collected, then record the suppressed exception.
        while (true) {
            Reference<?> reference = identityMap.referenceQueue.poll();
            if (reference != null) {
                identityMap.map.remove(reference);
            } else {
                // The probe key is built with a null queue; only the key that is actually stored
                // is registered with the map's queue.
                List<Throwable> list = identityMap.map.get(new ConnectionResult(exception, null));
                if (list == null) {
                    // The Vector synchronizes its methods, so concurrent adds to one list don't
                    // interleave.
                    list = new Vector<>(2);
                    // putIfAbsent settles a race: if another thread stored a list first, that list
                    // is used, and this new one is dropped.
                    List<Throwable> existing = identityMap.map.putIfAbsent(new ConnectionResult(exception, identityMap.referenceQueue), list);
                    if (existing != null) {
                        list = existing;
                    }
                }
                list.add(suppressed);
                return;
            }
        }
    }
}
