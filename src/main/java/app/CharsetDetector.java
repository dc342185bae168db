/*
 * Guesses the character set of a byte array in one pass that tracks three candidate encodings at
 * once: UTF-8, ISO-8859-1 and Shift_JIS. Each candidate is dropped as soon as a byte rules it out.
 * A caller-supplied character set hint skips the scan entirely. Counters gathered along the way
 * decide which surviving candidate wins: multi-byte UTF-8 sequences, unusual Latin-1 bytes, and
 * katakana and double-byte runs. The platform default charset name is the last resort.
 */
package app;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

public final class CharsetDetector {

    private static final String platformCharset = Charset.defaultCharset().name();
    /**
     * True when the default charset name matches SJIS or EUC_JP, ignoring case; it lets Shift_JIS
     * win even without long runs.
     */
    private static final boolean isShiftJisOrEucJp =
            "SJIS".equalsIgnoreCase(platformCharset) || "EUC_JP".equalsIgnoreCase(platformCharset);

    public static String detect(final byte[] rawBytes, final Map<DecodeHintType, ?> hints) {
        if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
            // The hint's value is returned in its string form, and the bytes are never examined.
            return hints.get(DecodeHintType.CHARACTER_SET).toString();
        }

        // Scan once, tracking whether the bytes can still be UTF-8, ISO-8859-1 or Shift_JIS.

        final int length = rawBytes.length;

        boolean utf8bom = rawBytes.length > 3 && (int) rawBytes[0] == 0xffffffef && rawBytes[1] == (byte) 0xffffffbb &&
          rawBytes[2] == (byte) 0xffffffbf;

        boolean maybeDoubleByte = true;
        boolean maybeSingleByte = true;
        boolean maybeUTF8 = true;

        int utf8pos = 0;
        int utf8s2c = 0;
        int utf8s3c = 0;
        int utf8s4c = 0;

        // Shift_JIS: bytes still expected, current katakana run, katakana count,
        // longest katakana run, current double-byte run, longest double-byte run
        int sjispos = 0;
        int sjiswc = 0;
        int sjiskw = 0;
        int sjiss2c = 0;
        int sjiss3c = 0;
        int sjisMaxDoubleByte = 0;

        int isoX = 0;

        // The loop ends early once every candidate has been ruled out.
        for (int i = 0; i < length && (maybeSingleByte || maybeDoubleByte || maybeUTF8); i++) {

            final int value = rawBytes[i] & 0xff;

            // UTF-8 stuff
            if (maybeUTF8) {
                // utf8pos counts the continuation bytes still owed; while it is positive, any byte
                // with its high bit clear ends the UTF-8 candidate.
                if (utf8pos > 0) {
                    if ((value & 0x80) == 0) {
                        maybeUTF8 = false;
                    } else {
                        utf8pos--;
                    }
                } else if ((value & 0x80) != 0) {
                    if ((value & 0x40) == 0) {
                        maybeUTF8 = false;
                    } else {
                        // The lead byte's leading one bits set how many continuation bytes follow.
                        // For E3 (1110 0011), utf8pos becomes 2 and utf8s3c grows, and the next
                        // two high bytes bring utf8pos back to 0. Five leading ones reject UTF-8.
                        utf8pos++;
                        if ((value & 0x20) == 0) {
                            utf8s2c++;
                        } else {
                            utf8pos++;
                            if ((value & 0x10) == 0) {
                                utf8s3c++;
                            } else {
                                utf8pos++;
                                if ((value & 0x08) == 0) {
                                    utf8s4c++;
                                } else {
                                    maybeUTF8 = false;
                                }
                            }
                        }
                    }
                }
            }

            if (maybeSingleByte) {
                // Bytes 0x80 to 0x9F rule out ISO-8859-1. Bytes 0xA0 to 0xBF, 0xD7 and 0xF7 are
                // counted in isoX as unusual Latin-1 bytes.
                if (value > 0x7f && value < 0xa0) {
                    maybeSingleByte = false;
                } else if (value > 0x9f && (value < 0xc0 || value == 0xd7 || value == 0xf7)) {
                    isoX++;
                }
            }
            if (maybeDoubleByte) {
                if (sjispos > 0) {
                    // The second byte of a double-byte character must lie in 0x40 to 0xFC and must
                    // not be 0x7F.
                    if (value < 0x40 || value == 0x7f || value > 0xfc) {
                        maybeDoubleByte = false;
                    } else {
                        sjispos--;
                    }
                    continue;
                } else {
                    if (value == 0x80 || value == 0xa0 || value > 0xef) {
                        maybeDoubleByte = false;
                    } else if (value > 0xa0 && value < 0xe0) {
                        sjiskw++;
                        sjiswc++;
                        if (sjiswc > sjiss2c) {
                            sjiss2c = sjiswc;
                        }
                        sjiss3c = 0;
                    } else if (value > 0x7f) {
                        sjispos++;
                        sjiss3c++;
                        if (sjiss3c > sjisMaxDoubleByte) {
                            sjisMaxDoubleByte = sjiss3c;
                        }
                        sjiswc = 0;
                    } else {
                        sjiss3c = 0;
                        sjiswc = 0;
                    }
                }

            }
        }

        // A sequence cut off at the end of the input rules out that multi-byte encoding.
        if (maybeUTF8 && utf8pos > 0) {
            maybeUTF8 = false;
        }
        if (maybeDoubleByte && sjispos > 0) {
            maybeDoubleByte = false;
        }

        // Plain ASCII passes every test, so UTF-8 is picked only on a byte order mark or at least
        // one multi-byte sequence.
        if (maybeUTF8 && (utf8bom || utf8s2c + utf8s3c + utf8s4c > 0)) {
            return "UTF8";
        }
        if (maybeDoubleByte && (isShiftJisOrEucJp || sjiss2c >= 3 || sjisMaxDoubleByte >= 3)) {
            return "SJIS";
        }
        if (maybeSingleByte && maybeDoubleByte) {
            // When both single-byte and Shift_JIS stay possible, Shift_JIS wins in two cases. One
            // is exactly two katakana in a single run. The other is when unusual Latin-1 bytes
            // make up at least a tenth of the input: 2 of 20 bytes gives 20 >= 20.
            if (sjiss2c == 2 && sjiskw == 2 || isoX * 10 >= length) {
                return "SJIS";
            }
            return "ISO8859_1";
        }
        if (maybeSingleByte) {
            return "ISO8859_1";
        }
        if (maybeDoubleByte) {
            return "SJIS";
        }
        if (maybeUTF8) {
            return "UTF8";
        }
        // Reached only when every candidate has been ruled out.
        return platformCharset;
    }
}
