/*
 * Builds "(01)" element text from a bit sequence: the number in the 4 bits at offset 4, then GTIN
 * digits read from bit 8, then whatever fields follow bit 48.
 */
package o;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class Ai01Decoder extends ExpandedFieldDecoder {
    public Ai01Decoder(BitSequence bits) {
        super(bits);
    }

    @Override
    public final String parse() throws NotFoundException, FormatException {
        StringBuilder sb = new StringBuilder();
        sb.append("(01)");
        // The text length after "(01)" is passed to appendGtinDigits as its start offset.
        int length = sb.length();
        sb.append(getFieldReader().extractNumber(4, 4));
        appendGtinDigits(sb, 8, length);
        return getFieldReader().decodeAll(sb, 48);
    }
}
