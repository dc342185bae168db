package o;

/**
 * Adds no members to ClassDescriptor.
 */
public interface ClassMarker extends ClassDescriptor { }
