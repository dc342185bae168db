/*
 * Maps JSON property names and string values to the integer indexes 0 to 12 from a fixed table.
 * The table's keys are rebuilt once, at class load, by decode from sData. readName consumes the
 * next property name and readValue the next string value. Both return the stored index, or -1 for
 * any text not in the table.
 */
package o;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public final class SuspendedConnectionParser implements JsonFieldIndexer {
    private static byte[] sData = {22, -33, -73, -74, -4, -16, 11, -32, 35, -11, -13, -30, 25, 3, 8, -5, -6, -13, 22, -22, -3, -24, 17, 10, -10, 0, -2, 0, 12, -2, -33, 25, -6, -8, 7, -45, 45, -15, -6, 17, -13, 4, -3, -28, 19, 2, -10, 0, -2, 0, 12, -2, -33, 25, -6, -8, 7, -4, -16, 11, -43, 25, 17, -10, -9, 7, -15, 12, -44, 35, 2, -14, 4, -4, -18, 27, -8, -18, 10, -1, -13, -7, -6, -8, 7, -28, 35, -11, -13, -15, -1, 10, -15, 12, -13, -22, 25, -6, -8, 7};
    public static final int KEY = 195;
    private static final Map<String, Integer> TOKEN_MAP;

    static {
        // Each put pairs one decoded key with its index; the decode arguments are drawn from sData
        // entries and from bit masks of KEY.
        AbstractMap<String, Integer> map = new HashMap<>();
        byte[] data1 = sData;
        map.put(decode(85, (byte) -data1[10], (byte) data1[25]), 10);
        byte[] data2 = sData;
        map.put(decode(76, (byte) data2[23], (byte) data2[22]), 4);
        byte seed = (byte) sData[25];
        map.put(decode((byte) (KEY & 368), seed, (byte) (seed | 20)), 0);
        byte[] data3 = sData;
        map.put(decode(42, (byte) data3[28], (byte) (data3[44] + 1)), 3);
        byte[] data4 = sData;
        map.put(decode((byte) -data4[7], (byte) data4[22], (byte) data4[25]), 2);
        byte[] data5 = sData;
        map.put(decode((byte) data5[75], (byte) -data5[71], (byte) -data5[5]), 12);
        byte[] data6 = sData;
        map.put(decode((byte) data6[44], (byte) data6[0], (byte) (KEY & 383)), 1);
        byte[] data7 = sData;
        map.put(decode((byte) data7[44], (byte) data7[0], (byte) (KEY & 382)), 11);
        byte[] data8 = sData;
        map.put(decode((byte) data8[44], (byte) data8[0], (byte) (KEY & 373)), 8);
        byte[] data9 = sData;
        map.put(decode((byte) data9[44], (byte) -data9[37], (byte) data9[28]), 7);
        byte[] data10 = sData;
        map.put(decode((byte) data10[28], (byte) -data10[74], (byte) data10[45]), 9);
        byte[] data11 = sData;
        map.put(decode((byte) data11[14], (byte) -data11[71], (byte) -data11[79]), 5);
        byte[] data12 = sData;
        map.put(decode((byte) data12[25], (byte) data12[6], (byte) data12[13]), 6);
        TOKEN_MAP = map;
    }

    @Override // o.JsonFieldIndexer
    public final int readName(JsonReader jsonReader) throws IOException {
        // nextName consumes the token even when it is unmatched, so the reader still advances past
        // unknown names.
        Integer num = TOKEN_MAP.get(jsonReader.nextName());
        if (num == null) {
            return -1;
        }
        return num.intValue();
    }

    @Override // o.JsonFieldIndexer
    public final int readValue(JsonReader jsonReader) throws IOException {
        // Matches against the string form of the next value token, which nextString also consumes.
        Integer num = TOKEN_MAP.get(jsonReader.nextString());
        if (num == null) {
            return -1;
        }
        return num.intValue();
    }

    // Rebuilds an encoded string from the running sums over sData.
    private static String decode(int offset, int length, byte seed) {
        // The first output byte is 117 - seed, reading starts at position 88 - offset, and the
        // output holds 23 - length bytes. For example, a length argument of 20 gives a 3-byte
        // result.
        int value = 117 - seed;
        byte[] data = sData;
        int index = 88 - offset;
        int size = 23 - length;
        byte[] out = new byte[size];
        int last = size - 1;
        int pos;
        if (data == null) {
            value = last + index + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            index++;
            int next = pos + 1;
            // The check comes after the write, so exactly size bytes are written. Each later byte
            // adds the next sData entry plus 2 to the previous value.
            if (pos == last) {
                // The high-byte constructor with 0 maps each output byte b to the char b & 0xff,
                // so every char lies between 0 and 255.
                return new String(out, 0);
            }
            value = value + data[index] + 2;
            pos = next;
        }
    }
}
