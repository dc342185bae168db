package o;

/**
 * Named value that refers to a Java type.
 */
public interface ReferenceHolder extends Named {
  JavaType getReferencedType();
}
