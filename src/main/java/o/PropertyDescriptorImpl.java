/*
 * Builds a Java property descriptor whose modality, visibility and source come from a getter. The
 * property's name comes from the given property descriptor.
 */
package o;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor;

public final class PropertyDescriptorImpl extends
        JavaPropertyDescriptor {
  public PropertyDescriptorImpl(
          ClassDescriptor containingClass,
          SimpleFunctionDescriptor getter,
          SimpleFunctionDescriptor setter,
          PropertyDescriptor property) {
    // The containing class must be a ClassDescriptorImpl, or the cast throws. A null getter or
    // property fails with NullPointerException here, before the checks below run. The property is
    // mutable only when a setter is given.
    super((ClassDescriptorImpl) containingClass,
          Annotations.Companion.getEMPTY(),
          getter.getModality(),
          getter.getVisibility(),
          setter != null,
          property.getName(),
          getter.getSource(),
          null,
          CallableMemberDescriptor.Kind.DECLARATION,
          false,
          null);
    // The setter is not checked, because null is allowed and marks the property read-only.
    Intrinsics.checkNotNullParameter(containingClass, "");
    Intrinsics.checkNotNullParameter(getter, "");
    Intrinsics.checkNotNullParameter(property, "");
  }
}
