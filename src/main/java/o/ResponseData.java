/*
 * Immutable message that keeps a status and reason through Messages.Message, plus numeric
 * metadata, a name and an InputStream body, all fixed at construction.
 */
package o;

import java.io.InputStream;

public final class ResponseData extends Messages.Message {
    public final long duration;

    public final InputStream body;

    public final int flags;

    public final int kind;

    public final String name;

    public final long size;

    public final long timestamp;

    public final int type;

    public ResponseData(int status, String reason, int type, long size, int flags, long duration, int kind, String name, long timestamp, InputStream body) {
        // Status and reason go to the superclass; the other arguments are stored as given, with
        // body kept as the same stream reference and not read here.
        super(status, reason);
        this.type = type;
        this.size = size;
        this.flags = flags;
        this.duration = duration;
        this.kind = kind;
        this.name = name;
        this.timestamp = timestamp;
        this.body = body;
    }
}
