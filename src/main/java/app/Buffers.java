/*
 * Helpers over okio Buffer: a lowercase hex digit table, reading a line of known length while
 * dropping its LF or CRLF break, and matching the buffer's leading bytes against an Options trie.
 * selectPrefix walks the buffer's circular segment list in place without consuming bytes. It
 * follows scan nodes, which hold a fixed byte run, and select nodes, where one byte chooses a
 * branch, until it reaches an option index or fails. select is the form that never reports
 * truncation.
 */
package app;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okio.Buffer;
import okio.Options;
import okio.Segment;

public final class Buffers {
    /**
     * Encoded from ASCII text, so index i holds the byte for hex digit i.
     */
    private static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "");
        HEX_DIGITS = bytes;
    }

    /**
     * Returns the same array instance on every call.
     */
    public static final byte[] getHexDigits() {
        return HEX_DIGITS;
    }

    /** Reads {@code limit} bytes as a line and skips the line break after them ('\n' or "\r\n"). */
    public static final String readUtf8Line(Buffer read, long limit) throws EOFException {
        Intrinsics.checkNotNullParameter(read, "");

        // The limit > 0 check keeps getByte from being called with -1; with limit 0 an empty
        // string is read and one byte is skipped. Example: for "ab\r\n" and limit 3, byte 2 is
        // '\r', so "ab" is returned and both break bytes are skipped.
        if (limit > 0L && read.getByte(limit - 1L) == (byte) '\r') {
            // CRLF line break: read up to the '\r', then skip both bytes.
            String result = read.readString(limit - 1L, Charsets.UTF_8);
            read.skip(2L);
            return result;
        } else {
            // The single byte at index limit is taken as the break and skipped after the text.
            String result = read.readString(limit, Charsets.UTF_8);
            read.skip(1L);
            return result;
        }
    }


    public static int select(Buffer readUtf8LineStrict, Options options) {
        return selectPrefix(readUtf8LineStrict, options, false);
    }

    /**
     * Returns the matched option index, -1 when nothing matches, or -2 when selectTruncated is set
     * and the buffer ends before the walk finishes, an empty buffer included. prefixIndex keeps
     * the last option that ended at a visited node, so a failed longer match falls back to a
     * shorter one.
     */
    public static final int selectPrefix(Buffer select, Options trie, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(select, "");
        Intrinsics.checkNotNullParameter(trie, "");
        Segment head = select.head;
        if (head != null) {
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            // A node holds its kind at nodeIndex, the option index ending there (or -1) at
            // nodeIndex + 1, and its children from childStart on. A step that is >= 0 is a final
            // option index; a negative step is the negated offset of the next node.
            int[] nodes = trie.getTrie$okio();
            int prefixIndex = -1;
            Segment segment = head;
            int nodeIndex = 0;
            navigate:
            while (true) {
                int prefixSlot = nodeIndex + 1;
                int scanOrSelect = nodes[nodeIndex];
                int childStart = prefixSlot + 1;
                int possiblePrefixIndex = nodes[prefixSlot];
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }
                if (segment == null) {
                    break;
                }
                int nextStep;
                int nextPos;
                // Example: with scanOrSelect = -3 at node 0, the bytes sit at nodes[2..4] and the
                // next step at nodes[5], which is childStart - scanOrSelect.
                if (scanOrSelect < 0) {
                    // Scan: the following bytes must match a run of -scanOrSelect values.
                    int scanIndex = childStart;
                    while (true) {
                        nextPos = pos + 1;
                        byte b = data[pos];
                        int nextScanIndex = scanIndex + 1;
                        if ((b & 0xff) != nodes[scanIndex]) {
                            return prefixIndex;
                        }
                        boolean scanComplete = nextScanIndex == childStart - scanOrSelect;
                        if (nextPos == limit) {
                            Intrinsics.checkNotNull(segment);
                            // Segments form a ring, so reaching head again means the buffer is
                            // exhausted. An unfinished scan then stops as truncated, while a
                            // finished one sets segment to null so the next node only records its
                            // prefix.
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                if (!scanComplete) {
                                    break navigate;
                                }
                                segment = null;
                            }
                        }
                        if (scanComplete) {
                            nextStep = nodes[nextScanIndex];
                            break;
                        }
                        pos = nextPos;
                        scanIndex = nextScanIndex;
                    }
                } else {
                    // Select: the next byte picks one of scanOrSelect children.
                    nextPos = pos + 1;
                    byte b = data[pos];
                    // Example: with 2 children at node 0, the match bytes are nodes[2..3] and
                    // their steps are nodes[4..5], read at selectIndex + scanOrSelect.
                    int selectIndex = childStart;
                    while (true) {
                        if (selectIndex == childStart + scanOrSelect) {
                            return prefixIndex;
                        }
                        if ((b & 0xff) == nodes[selectIndex]) {
                            nextStep = nodes[selectIndex + scanOrSelect];
                            if (nextPos == limit) {
                                segment = segment.next;
                                Intrinsics.checkNotNull(segment);
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        selectIndex++;
                    }
                }
                if (nextStep >= 0) {
                    return nextStep;
                }
                nodeIndex = -nextStep;
                pos = nextPos;
            }
            // The bytes ran out; with selectTruncated the caller gets -2 even if a shorter option
            // already matched.
            if (selectTruncated) {
                return -2;
            }
            return prefixIndex;
        } else if (selectTruncated) {
            return -2;
        } else {
            return -1;
        }
    }
}
