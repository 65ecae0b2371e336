/*
 * Holds the qualified annotation name that NotPlatformDependentFilter tests members against.
 */
package classfilter;

import names.QualifiedName;

public abstract class PlatformDependentAnnotations {
    public static final QualifiedName PLATFORM_DEPENDENT_FQ_NAME = new QualifiedName("kotlin.internal.PlatformDependent");
}
