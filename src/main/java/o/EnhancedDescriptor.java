/*
 * Declares a callable member that returns a copy enhanced with new types and user data.
 */
package o;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface EnhancedDescriptor extends CallableMemberDescriptor {
  EnhancedDescriptor enhance(KotlinType type, List<KotlinType> list, KotlinType k, Pair<CallableDescriptor.UserDataKey<?>, ?> pair);
}
