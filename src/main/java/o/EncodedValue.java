package o;

/**
 * An encoded value, as Converter.encode takes and returns it.
 */
public interface EncodedValue {
}
