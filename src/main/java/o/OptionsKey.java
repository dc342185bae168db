/*
 * Glide options map used as a cache key. Memory-cache equality and hashing delegate to the map,
 * and the disk key is built by feeding each option and its value into a digest.
 */
package o;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class OptionsKey implements CacheKey {
    /**
     * A CachedHashCodeArrayMap keeps its hash code until it is modified, so repeated lookups with
     * an unchanged key don't rehash every entry.
     */
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof OptionsKey) {
            return this.values.equals(((OptionsKey) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries are fed in the map's index order, so the digest depends on that order as well as
        // on each value.
        for (int i = 0; i < this.values.size(); i++) {
            Option option = this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            // Key bytes are computed once and cached on the option.
            option.update(value, messageDigest);
        }
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
