package o;

/**
 * Java array type whose elements have the component type.
 */
public interface ArrayType extends JavaType {
  JavaType getComponentType();
}
