package o;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class StringValueAssignment extends ExpandedFieldDecoder {
    public StringValueAssignment(BitSequence bits) {
        super(bits);
    }

    @Override // o.ExpandedFieldDecoder
    public final String parse() throws NotFoundException, FormatException {
        StringBuilder sb = new StringBuilder();
        // Each call starts a new StringBuilder, so calls share no state.
        return getFieldReader().decodeAll(sb, 5);
    }
}
