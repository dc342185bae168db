/*
 * Sink contract: write a byte count from an okio Buffer, flush, close, and expose a timeout.
 */
package o;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface DataSink extends Closeable, Flushable {
    okio.Timeout timeout();

    /**
     * Consumes byteCount bytes from source.
     */
    void write(okio.Buffer source, long byteCount) throws IOException;

    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close() throws IOException;

    @Override // java.io.Flushable
    void flush() throws IOException;
}
