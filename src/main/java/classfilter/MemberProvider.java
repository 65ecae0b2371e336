/*
 * Looks up a class's functions by simple name, plus its constructors, nested classes and companion
 * objects, each as an untyped Collection.
 */
package classfilter;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2;
import names.SimpleName;

public interface MemberProvider {
  Collection getFunctions(SimpleName name, h_2 classDescriptor);

  Collection getConstructors(h_2 classDescriptor);

  Collection getNestedClasses(h_2 classDescriptor);

  Collection getCompanionObjects(h_2 classDescriptor);
}
