/*
 * Wraps an n_2 Java element as an s0_2 source. The element is checked with
 * ArgChecks.checkNotNullParameter before it is stored. a() does nothing, and toString gives this
 * class's name followed by the element.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n_2;
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2;

import app.parcel.ArgChecks;

public final class JavaElementSource implements s0_2 {
    public final n_2 javaElement;

    public JavaElementSource(n_2 javaElement) {
        ArgChecks.checkNotNullParameter(javaElement, "javaElement");
        this.javaElement = javaElement;
    }

    @Override
    public final void a() {
    }

    @Override
    public final String toString() {
        return getClass().getName() + ": " + javaElement;
    }
}
