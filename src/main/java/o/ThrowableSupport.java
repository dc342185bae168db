package o;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ThrowableSupport {
    private ThrowableSupport() { }

    /**
     * Suppressed throwables by the throwable that suppressed them. Keys hold that throwable weakly
     * and compare it by identity; once it is collected, its key is queued on referenceQueue.
     */
    public static final class WeakIdentityMap {
        public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

        public final ConcurrentMap<ConnectionResult, List<Throwable>> map = new ConcurrentHashMap<>();
    }
}
