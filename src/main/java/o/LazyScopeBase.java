package o;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public abstract class LazyScopeBase extends LazyJavaScope {

  public LazyScopeBase(LazyJavaResolverContext c) {
    super(c, null, 2, null);
    NullChecks.checkParameter(c, "");
  }

  /**
   * Keeps the declared signature unchanged, with no receiver type.
   */
  @Override public LazyJavaScope.MethodSignatureData resolveMethodSignature(MethodContext method, List<? extends TypeParameterRef> methodTypeParameters, KotlinType returnType, List<? extends ValueParameter> valueParameters) {
    NullChecks.checkParameter(method, "");
    NullChecks.checkParameter(methodTypeParameters, "");
    NullChecks.checkParameter(returnType, "");
    NullChecks.checkParameter(valueParameters, "");
    return new MethodSignatureData(returnType, null, valueParameters, methodTypeParameters, false, (List) o.zzcd$zzi$zza.INSTANCE);
  }

  /**
   * Adds no properties, so result stays as passed in.
   */
  @Override public void computeNonDeclaredProperties(Name name, Collection<PropertyInfo> result) {
    NullChecks.checkParameter(name, "");
    NullChecks.checkParameter(result, "");
  }

  /**
   * Members of this scope always resolve without a dispatch receiver.
   */
  @Override public ReceiverParameter getDispatchReceiverParameter() {
    return null;
  }
}
