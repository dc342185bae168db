package o;

/**
 * What a FlagController is attached to.
 */
public interface FlagTarget {
}
