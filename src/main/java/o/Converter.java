/*
 * Declares decoding DecodeInput into DecodeResult, and encoding one EncodedValue into another.
 */
package o;

public interface Converter {
    DecodeResult decode(DecodeInput input);

    EncodedValue encode(EncodedValue value);
}
