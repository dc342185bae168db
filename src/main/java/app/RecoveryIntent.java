/*
 * Detector result that carries, alongside the bit matrix and result points passed to its parent,
 * one boolean and two integers as public final fields.
 */
package app;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class RecoveryIntent extends DetectorResult {
    public final int firstValue;
    public final boolean flag;
    public final int secondValue;

    public RecoveryIntent(BitMatrix source, ResultPoint[] entries, boolean flag, int firstValue, int secondValue) {
        super(source, entries);
        this.flag = flag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
