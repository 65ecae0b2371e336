/*
 * Declares a yes/no test for whether a member of a given class descriptor is accepted.
 */
package classfilter;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2;

public interface ClassFilter {
  boolean accepts(h_2 classDescriptor, o_2 member);
}
