/*
 * Source of bytes whose openStream opens the whole range from 0 to length() while holding this
 * object's monitor, so no other synchronized call on it runs between reading the length and
 * opening.
 */
package o;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class StreamSource implements Closeable {
    protected abstract InputStream openRange(long offset, long length) throws IOException;
    public abstract long length();

    public final InputStream openStream() throws IOException {
        InputStream stream;
        synchronized (this) {
            stream = openRange(0, length());
        }
        return stream;
    }
}
