/*
 * Provides a do-nothing implementation of three lookup and filter interfaces: every lookup returns
 * the shared empty list and the filter accepts every member, after ArgChecks.checkParam on most
 * arguments.
 */
package classfilter;

import java.util.Collection;

import app.parcel.ArgChecks;
import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2;
import names.SimpleName;

public final class EmptyMemberProvider implements MemberProvider, ClassFilter, MemberSource {
  /**
   * There are three separate instances, one per implemented role; they behave identically, so the
   * choice only matters for identity comparisons.
   */
  public static final EmptyMemberProvider PROVIDER_INSTANCE = new EmptyMemberProvider();
  public static final EmptyMemberProvider FILTER_INSTANCE = new EmptyMemberProvider();
  public static final EmptyMemberProvider SOURCE_INSTANCE = new EmptyMemberProvider();

  @Override
  public Collection getFunctions(SimpleName name, h_2 classDescriptor) {
    ArgChecks.checkParam(name, "name");
    ArgChecks.checkParam(classDescriptor, "classDescriptor");
    return EmptyList.INSTANCE;
  }

  @Override
  public boolean accepts(h_2 classDescriptor, o_2 member) {
    ArgChecks.checkParam(classDescriptor, "classDescriptor");
    // member is neither checked nor read, so any member of any class passes.
    return true;
  }

  @Override
  public Collection getConstructors(h_2 classDescriptor) {
    // Unlike the other lookups, the class descriptor is not passed to ArgChecks here.
    return EmptyList.INSTANCE;
  }

  @Override
  public Collection getNestedClasses(h_2 classDescriptor) {
    ArgChecks.checkParam(classDescriptor, "classDescriptor");
    return EmptyList.INSTANCE;
  }

  @Override
  public Collection getCompanionObjects(h_2 classDescriptor) {
    ArgChecks.checkParam(classDescriptor, "classDescriptor");
    return EmptyList.INSTANCE;
  }
}
