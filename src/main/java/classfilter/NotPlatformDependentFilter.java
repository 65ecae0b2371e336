/*
 * Accepts a member unless its annotations' f call with the kotlin.internal.PlatformDependent name
 * returns true.
 */
package classfilter;

import app.parcel.ArgChecks;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2;

public final class NotPlatformDependentFilter implements ClassFilter {
  public static final NotPlatformDependentFilter INSTANCE = new NotPlatformDependentFilter();

  @Override
  public final boolean accepts(h_2 classDescriptor, o_2 member) {
    ArgChecks.checkParam(classDescriptor, "classDescriptor");
    // Only classDescriptor goes through ArgChecks; member is read directly.
    return !member
        .getAnnotations()
        .f(PlatformDependentAnnotations.PLATFORM_DEPENDENT_FQ_NAME);
  }
}
