package app;

public final class RecoveryIntent extends IntentBase {
    public final int firstValue;
    public final boolean flag;
    public final int secondValue;

    /**
     * Argument order: flag comes before firstValue and secondValue, unlike the fields.
     */
    public RecoveryIntent(IntentSource source, IntentEntry[] entries, boolean flag, int firstValue, int secondValue) {
        super(source, entries);
        this.flag = flag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
