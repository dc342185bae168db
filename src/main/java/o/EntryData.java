package o;

/**
 * The data a FlagController.Entry holds.
 */
public interface EntryData {
}
