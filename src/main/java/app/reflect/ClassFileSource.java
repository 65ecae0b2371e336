/*
 * Pairs a loaded Class with a ClassFileResolver and derives a ".class" path string from the class
 * name. Identity rests on the class alone: equals and hashCode both use clazz and ignore source,
 * so two sources for the same class compare equal.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.load.kotlin.b0_2;
import kotlin.text.n_2;

import app.parcel.ArgChecks;
import app.ui.callbacks.ClassFileResolver;

public final class ClassFileSource implements b0_2 {
    public final Class clazz;
    public final ClassFileResolver source;

    public ClassFileSource(Class<?> clazz, ClassFileResolver classFileResolver) {
        this.clazz = clazz;
        this.source = classFileResolver;
    }

    public final String getClassFilePath() {
        // The class name goes through n_2.h2 with '.' and '/', and ".class" is appended to the
        // result.
        return n_2.h2(clazz.getName(), '.', '/').concat(".class");
    }

    @Override
    public final boolean equals(Object obj) {
        // Anything that is not a ClassFileSource, including null, is unequal; otherwise the two
        // clazz values are compared with ArgChecks.areEqual.
        return (obj instanceof ClassFileSource)
                ? ArgChecks.areEqual(this.clazz, ((ClassFileSource) obj).clazz)
                : false;
    }

    @Override
    public final int hashCode() {
        return clazz.hashCode();
    }

    @Override
    public final String toString() {
        return getClass().getName() + ": " + clazz;
    }

}
