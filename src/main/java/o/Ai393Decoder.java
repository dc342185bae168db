/*
 * Builds "(393n)" element text from a bit sequence: GTIN digits first, then the AI digit from the
 * 2 bits at 48, a 10-bit code padded to three digits, then the field decoded from bit 60.
 * Sequences shorter than 48 bits raise NotFoundException instead.
 */
package o;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class Ai393Decoder extends ExpandedFieldDecoder {
    public Ai393Decoder(BitSequence bits) {
        super(bits);
    }

    @Override
    public final String parse() throws NotFoundException, FormatException {
        if (getBits().size >= 48) {
            StringBuilder sb = new StringBuilder();
            appendGtin(sb, 8);
            int aiDigit = getFieldReader().extractNumber(48, 2);
            sb.append("(393");
            sb.append(aiDigit);
            sb.append(')');
            int code = getFieldReader().extractNumber(50, 10);
            // Pads the code to three digits: 7 gives "007" and 42 gives "042". Values from 100 up
            // to 1023 are appended unchanged.
            if (code / 100 == 0) {
                sb.append('0');
            }
            if (code / 10 == 0) {
                sb.append('0');
            }
            sb.append(code);
            sb.append(getFieldReader().decodeField(60, null).text);
            return sb.toString();
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
