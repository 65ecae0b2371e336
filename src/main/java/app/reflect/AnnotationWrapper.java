/*
 * Wraps one Annotation as an s0_2; its a() does nothing, so the wrapper only carries the
 * annotation.
 */
package app.reflect;

import java.lang.annotation.Annotation;

import kotlin.reflect.jvm.internal.impl.descriptors.s0_2;

public final class AnnotationWrapper implements s0_2 {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }

    @Override
    public final void a() {
    }
}
