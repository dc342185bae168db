package o;

public final class ParsingState {
    /**
     * Parsing starts at bit 0 in numeric encoding.
     */
    public int position = 0;
    public Encoding encoding = Encoding.NUMERIC;

    public enum Encoding {
        NUMERIC,
        ALPHA,
        ISO_IEC_646
    }
}
