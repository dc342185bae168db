/*
 * Gives a lazy Java scope fixed behaviour. It passes method signatures through unchanged, adds no
 * extra properties and has no dispatch receiver.
 */
package o;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public abstract class LazyScopeBase extends LazyJavaScope {

  public LazyScopeBase(LazyJavaResolverContext c) {
    // Java requires the super call first, so c is checked only after the superclass has received
    // it.
    super(c, null);
    Intrinsics.checkNotNullParameter(c, "");
  }

  @Override public LazyJavaScope.MethodSignatureData resolveMethodSignature(JavaMethod method, List<? extends TypeParameterDescriptor> methodTypeParameters, KotlinType returnType, List<? extends ValueParameterDescriptor> valueParameters) {
    Intrinsics.checkNotNullParameter(method, "");
    Intrinsics.checkNotNullParameter(methodTypeParameters, "");
    Intrinsics.checkNotNullParameter(returnType, "");
    Intrinsics.checkNotNullParameter(valueParameters, "");
    // The given return type, value parameters and type parameters pass through as they are. The
    // other slots get null, false and an empty list.
    return new MethodSignatureData(returnType, null, valueParameters, methodTypeParameters, false, (List) CollectionsKt.emptyList());
  }

  @Override public void computeNonDeclaredProperties(Name name, Collection<PropertyDescriptor> result) {
    Intrinsics.checkNotNullParameter(name, "");
    Intrinsics.checkNotNullParameter(result, "");
  }

  @Override public ReceiverParameterDescriptor getDispatchReceiverParameter() {
    // Null means this scope has no dispatch receiver.
    return null;
  }
}
