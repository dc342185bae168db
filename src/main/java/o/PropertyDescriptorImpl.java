package o;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor;

public final class PropertyDescriptorImpl extends
        JavaPropertyDescriptor {
  public PropertyDescriptorImpl(
          ClassDescriptor containingClass,
          PropertyAccessorInfo getter,
          PropertyAccessorInfo setter,
          PropertyInfo property) {
    // Modality, visibility and source all come from the getter. The property counts as mutable
    // exactly when a setter is given. containingClass must be a ClassDescriptorImpl, or the cast
    // throws.
    super((ClassDescriptorImpl) containingClass,
          Annotations.Companion_2.getEMPTY(),
          getter.getModality(),
          getter.getVisibility(),
          setter != null,
          property.getName(),
          getter.getSource(),
          null,
          CallableMemberDescriptor.Kind.DECLARATION,
          false,
          null);
    // setter is not checked because null is allowed and marks a read-only property.
    NullChecks.checkParameter(containingClass, "");
    NullChecks.checkParameter(getter, "");
    NullChecks.checkParameter(property, "");
  }
}
