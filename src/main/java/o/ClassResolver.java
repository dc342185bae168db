package o;

public interface ClassResolver {
  /**
   * Maps a class reference to its class descriptor.
   */
  ClassDescriptor resolveClass(ClassRef javaClass);
}
