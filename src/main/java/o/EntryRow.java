/*
 * Holds a row's entries and its row number. equals and hashCode use the entries and the reversed
 * flag but not rowNumber, so rows with equal entries at different numbers compare equal.
 */
package o;

import java.util.ArrayList;
import java.util.List;

final class EntryRow {
    final List<RowEntry> entries;
    final int rowNumber;
    // The constructor's flag is not stored; every row counts as not reversed.
    private final boolean reversed = false;

    EntryRow(List<RowEntry> entries, int rowNumber, boolean wasReversed) {
        // Copies the list, so later changes to the caller's list do not alter this row or its
        // hash.
        this.entries = new ArrayList(entries);
        this.rowNumber = rowNumber;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{ ");
        sb.append(this.entries);
        sb.append(" }");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof EntryRow)) {
            return false;
        }
        EntryRow other = (EntryRow) obj;
        return this.entries.equals(other.entries) && this.reversed == other.reversed;
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode() ^ Boolean.valueOf(this.reversed).hashCode();
    }
}
