/*
 * Answers per-package queries: class names under a qualified name, whether a named class exists,
 * and a descriptor by class id.
 */
package classfilter;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.f_2;
import names.ClassId;
import names.QualifiedName;
import names.SimpleName;

public interface PackageMemberSource {
  Collection getClassNames(QualifiedName name);

  boolean hasClass(QualifiedName classFqn, SimpleName name);

  f_2 getClassDescriptor(ClassId classId);
}
