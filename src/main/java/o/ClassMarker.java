/*
 * Marks a Kotlin class descriptor with no added members.
 */
package o;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface ClassMarker extends ClassDescriptor { }
