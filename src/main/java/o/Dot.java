/*
 * Encodes bytes to padded Base64 text with the standard alphabet, and decodes Base64 text back to
 * bytes. encode works in three-byte groups and pads the one or two leftover bytes with '='. decode
 * skips whitespace and accepts both the standard and the URL-safe symbols for 62 and 63. It
 * returns null on any other character or on an impossible length. Both methods use ENCODE_TABLE
 * and keep no other state.
 */
package o;

import java.util.Arrays;

import kotlin.text.Charsets;
import okio.ByteString;

public final class Dot {

    private static final byte[] ENCODE_TABLE;

    static {
        ByteString.Companion factory = ByteString.Companion;
        ENCODE_TABLE = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        ByteString.Companion factory2 = ByteString.Companion;
        ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").toByteArray();
    }

    public static String encode(byte[] input) {
        byte[] table = ENCODE_TABLE;
        int length = input.length;
        // Four characters per started group of three: 1 byte gives (1+2)/3*4 = 4 chars, and 4
        // bytes give 8.
        byte[] out = new byte[(((length + 2) / 3) << 2)];
        int fullLength = input.length - (input.length % 3);
        int i = 0;
        int i2 = 0;
        // Each group of three input bytes becomes four output characters.
        while (i < fullLength) {
            int i3 = i + 1;
            byte b = input[i];
            int i4 = i3 + 1;
            byte b2 = input[i3];
            i = i4 + 1;
            byte b3 = input[i4];
            int i5 = i2 + 1;
            // & 255 makes the signed byte 0..255, so shifts bring in zeros. Example: "Man" (77,
            // 97, 110) splits into 19, 22, 5 and 46, which gives "TWFu".
            out[i2] = table[(b & 255) >> 2];
            int i6 = i5 + 1;
            out[i5] = table[((b & 3) << 4) | ((b2 & 255) >> 4)];
            int i7 = i6 + 1;
            out[i6] = table[((b2 & 15) << 2) | ((b3 & 255) >> 6)];
            i2 = i7 + 1;
            out[i7] = table[b3 & 63];
        }
        // The remaining one or two bytes are padded with '='.
        int remainder = input.length - fullLength;
        if (remainder != 1) {
            if (remainder == 2) {
                // Two leftover bytes give three characters and one '='.
                byte b4 = input[i];
                byte b5 = input[i + 1];
                int i8 = i2 + 1;
                out[i2] = table[(b4 & 255) >> 2];
                int i9 = i8 + 1;
                out[i8] = table[((b4 & 3) << 4) | ((b5 & 255) >> 4)];
                out[i9] = table[(b5 & 15) << 2];
                out[i9 + 1] = 61;
            }
        } else {
            // One leftover byte: "M" (77) gives 19 and 16, so the output is "TQ==". 61 is '='.
            byte b6 = input[i];
            int i10 = i2 + 1;
            out[i2] = table[(b6 & 255) >> 2];
            int i11 = i10 + 1;
            out[i10] = table[(b6 & 3) << 4];
            out[i11] = 61;
            out[i11 + 1] = 61;
        }
        return new String(out, Charsets.UTF_8);
    }

    public static final byte[] decode(String str) {
        int length = str.length();
        // Trailing padding and whitespace are ignored.
        while (length > 0) {
            char charAt = str.charAt(length - 1);
            if (charAt == '=' || charAt == '\n' || charAt == '\r' || charAt == ' ' || charAt == '\t') {
                length--;
            } else {
                // The size counts inner whitespace too, so it may be too large and is cut down at
                // the end. Example: "TQ" gives 2*6/8 = 1 byte.
                byte[] out = new byte[((int) ((((long) length) * 6) / 8))];
                int i = 0;
                int i2 = 0;
                int i3 = 0;
                for (int i4 = 0; i4 < length; i4++) {
                    int c = str.charAt(i4);
                    // Both the standard and the URL-safe alphabet are accepted.
                    if (65 <= c && 90 >= c) {
                        c -= 65;
                    } else if (97 <= c && 122 >= c) {
                        c -= 71;
                    } else if (48 <= c && 57 >= c) {
                        c += 4;
                    } else if (c == 43 || c == 45) {
                        c = 62;
                    } else if (c == 47 || c == 95) {
                        c = 63;
                    } else if (c == 10 || c == 13 || c == 32 || c == 9) {
                        continue;
                    } else {
                        return null;
                    }
                    // Collects 6 bits per symbol; every fourth symbol writes the low 24 bits out
                    // as three bytes.
                    i2 = (i2 << 6) | c;
                    i++;
                    if (i % 4 == 0) {
                        int i5 = i3 + 1;
                        out[i3] = (byte) (i2 >> 16);
                        int i6 = i5 + 1;
                        out[i5] = (byte) (i2 >> 8);
                        i3 = i6 + 1;
                        out[i6] = (byte) i2;
                    }
                }
                // One leftover symbol holds only 6 bits, which is too few for a byte, so it
                // returns null. Example: "TQ" leaves i2 = 1232, and (1232<<12)>>16 = 77.
                int i7 = i % 4;
                if (i7 != 1) {
                    if (i7 == 2) {
                        out[i3] = (byte) ((i2 << 12) >> 16);
                        i3++;
                    } else if (i7 == 3) {
                        int i8 = i2 << 6;
                        int i9 = i3 + 1;
                        out[i3] = (byte) (i8 >> 16);
                        i3 = i9 + 1;
                        out[i9] = (byte) (i8 >> 8);
                    }
                    if (i3 == out.length) {
                        return out;
                    }
                    byte[] trimmed = Arrays.copyOf(out, i3);
                    return trimmed;
                }
                return null;
            }
        }
        // Reached when the string is empty, padding or whitespace.
        return new byte[0];
    }
}
