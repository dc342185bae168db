package o;

/**
 * What Converter.decode returns.
 */
public interface DecodeResult {
}
