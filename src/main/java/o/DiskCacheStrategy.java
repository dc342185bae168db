/*
 * Three fixed policies decide, for each load, whether fetched source data and transformed
 * resources are written to the disk cache, and whether cached copies of each may be read back.
 * Each constant answers the four abstract queries with fixed rules. NONE refuses everything. DATA
 * caches and reads raw data only. AUTOMATIC caches remote data and locally sourced transformed
 * resources, and reads both kinds back.
 */
package o;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy() {
        @Override
        public final boolean isDataCacheable(DataSource dataSource) {
            return false;
        }

        @Override
        public final boolean decodeCachedResource() {
            return false;
        }

        @Override
        public final boolean decodeCachedData() {
            return false;
        }

        @Override
        public final boolean isResourceCacheable(boolean isAlternateKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }
    };
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy() {
        @Override
        public final boolean isDataCacheable(DataSource dataSource) {
            // Data already served from the data disk cache or from memory is not written again, so
            // every other source, for example REMOTE or LOCAL, yields true.
            return (dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.MEMORY_CACHE) ? false : true;
        }

        @Override
        public final boolean decodeCachedResource() {
            return false;
        }

        @Override
        public final boolean decodeCachedData() {
            return true;
        }

        @Override
        public final boolean isResourceCacheable(boolean isAlternateKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            return false;
        }
    };
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy() {
        @Override
        public final boolean isDataCacheable(DataSource dataSource) {
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public final boolean isResourceCacheable(boolean isAlternateKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
            // Trace: a LOCAL source with TRANSFORMED encoding is cacheable. A DATA_DISK_CACHE
            // source qualifies only under an alternate key. REMOTE always yields false here, while
            // isDataCacheable accepts it, and any encoding other than TRANSFORMED rejects every
            // case.
            return ((isAlternateKey && dataSource == DataSource.DATA_DISK_CACHE) || dataSource == DataSource.LOCAL) && encodeStrategy == EncodeStrategy.TRANSFORMED;
        }

        @Override
        public final boolean decodeCachedResource() {
            return true;
        }

        @Override
        public final boolean decodeCachedData() {
            return true;
        }
    };

    public abstract boolean decodeCachedData();

    public abstract boolean decodeCachedResource();

    public abstract boolean isDataCacheable(DataSource dataSource);

    public abstract boolean isResourceCacheable(boolean isAlternateKey, DataSource dataSource, EncodeStrategy encodeStrategy);
}
