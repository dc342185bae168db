package o;

/**
 * What Converter.decode takes.
 */
public interface DecodeInput {
}
