package o;

/**
 * One entry of an EntryRow.
 */
final class RowEntry {
}
