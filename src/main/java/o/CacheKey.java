/*
 * Key contract for cache entries, with equality for memory lookups and digest bytes for disk keys.
 */
package o;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    /**
     * Charset for turning key strings into digest bytes.
     */
    public static final Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    void updateDiskCacheKey(MessageDigest messageDigest);
}
