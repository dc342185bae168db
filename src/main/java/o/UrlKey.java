/*
 * Cache key built from either a URL or a non-empty URL string, together with a HeaderProvider that
 * defaults to its shared INSTANCE. Equality and hashing use the string form, which is the given
 * string or the URL's toString, combined with the options. As a result, a URL key and a string key
 * with the same text and equal options are equal. The disk-cache digest feeds only the string
 * form's bytes, and both those bytes and the hash are computed lazily and then cached.
 */
package o;

import android.text.TextUtils;

import java.net.URL;
import java.security.MessageDigest;
import java.util.Objects;

public class UrlKey implements CacheKey {
    public URL convertedUrl;
    public String stringUrl;
    private int hash;
    /**
     * Holds the encoded string form, filled on the first digest update; volatile so that other
     * threads see either null or the assigned array, and a race at worst encodes it twice.
     */
    private volatile byte[] id;
    public final URL url;
    /**
     * The constructors set exactly one of url and urlString to a non-null value.
     */
    public final String urlString;
    public final HeaderProvider options;

    public UrlKey(URL url) {
        this(url, HeaderProvider.INSTANCE);
    }

    public UrlKey(String urlString) {
        this(urlString, HeaderProvider.INSTANCE);
    }

    private UrlKey(URL url, HeaderProvider options) {
        URL checkedUrl = (URL) Objects.requireNonNull(url, "Argument must not be null");
        this.url = checkedUrl;
        this.urlString = null;
        this.options = (HeaderProvider) Objects.requireNonNull(options, "Argument must not be null");
    }

    private UrlKey(String urlString, HeaderProvider options) {
        this.url = null;
        // A null or empty string throws IllegalArgumentException; the options are checked for null
        // only after the string passes.
        if (!TextUtils.isEmpty(urlString)) {
            this.urlString = urlString;
            this.options = (HeaderProvider) Objects.requireNonNull(options, "Argument must not be null");
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    private String toStringUrl() {
        String key = this.urlString;
        if (key == null) {
            key = ((URL) Objects.requireNonNull(this.url, "Argument must not be null")).toString();
        }
        return key;
    }

    public String toString() {
        return toStringUrl();
    }

    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        if (this.id == null) {
            this.id = toStringUrl().getBytes(CHARSET);
        }
        messageDigest.update(this.id);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof UrlKey)) {
            return false;
        }
        UrlKey urlKey = (UrlKey) obj;
        String key = this.urlString;
        if (key == null) {
            key = ((URL) Objects.requireNonNull(this.url, "Argument must not be null")).toString();
        }
        String otherKey = urlKey.urlString;
        if (otherKey == null) {
            otherKey = ((URL) Objects.requireNonNull(urlKey.url, "Argument must not be null")).toString();
        }
        if (!key.equals(otherKey) || !this.options.equals(urlKey.options)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Zero means the hash is not yet computed, so a key whose combined value is really 0
        // recomputes it on each call with the same result. For example, a string hash h and an
        // options hash o give h*31+o, with int overflow wrapping around.
        if (this.hash == 0) {
            int hashCode = toStringUrl().hashCode();
            this.hash = hashCode;
            this.hash = (hashCode * 31) + this.options.hashCode();
        }
        return this.hash;
    }
}
