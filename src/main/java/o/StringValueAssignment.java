/*
 * JUnit PotentialAssignment that produces its value as a string built from the object that read
 * returns.
 */
package o;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import org.junit.experimental.theories.PotentialAssignment;

public final class StringValueAssignment extends PotentialAssignment {
    public StringValueAssignment(ProGuardCanary proGuardCanary) {
        super(proGuardCanary);
    }

    @Override // org.junit.experimental.theories.PotentialAssignment
    public final String MediaBrowserCompat$CustomActionResultReceiver() throws NotFoundException, FormatException {
        StringBuilder sb = new StringBuilder();
        return read().MediaBrowserCompat$CustomActionResultReceiver(sb, 5);
    }
}
