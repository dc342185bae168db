package o;

import java.security.MessageDigest;

/**
 * Equality and hashing use only the option map, so keys with equal options match the same cache
 * entry.
 */
public final class OptionsKey implements CacheKey {
    public final IndexedArrayMap<CacheOption<?>, Object> values = new SwitchPreferenceCompat<>();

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
        // Options are written in map index order, and that order shapes the resulting digest.
        for (int i = 0; i < this.values.size(); i++) {
            CacheOption option = this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            CacheOption.Updater updater = option.updater;
            // Key bytes are computed once and cached on the option.
            if (option.write == null) {
                option.write = option.key.getBytes(CacheKey.CHARSET);
            }
            updater.write(option.write, value, messageDigest);
        }
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
