/*
 * Gathers the String elements of an annotation array argument and hands them to a subclass as one
 * array. d collects each element and a delivers the collected array through visitStrings.
 */
package metadata;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.load.kotlin.y_2;
import kotlin.reflect.jvm.internal.impl.load.kotlin.z_2;

import e7.b_2;
import e7.f_2;

public abstract class StringArrayAnnotationVisitor implements z_2 {
    /**
     * Collected strings accumulate across calls and are never cleared.
     */
    public final ArrayList collected = new ArrayList();

    @Override
    public final void a() {
        // toArray with an empty array allocates one of the right size. Calling a twice delivers
        // the same strings again.
        visitStrings((String[]) this.collected.toArray(new String[0]));
    }

    @Override 
    public final void b(kotlin.reflect.jvm.internal.impl.resolve.constants.f_2 constantValue) {
    }

    @Override
    public final y_2 c(b_2 classId) {
        return null;
    }

    @Override 
    public final void d(Object obj) {
        // Non-String elements are dropped, so the delivered array can be shorter than the
        // annotation's array.
        if (obj instanceof String) {
            this.collected.add((String) obj);
        }
    }

    @Override 
    public final void e(b_2 classId, f_2 name) {
    }

        public abstract void visitStrings(String[] strArr);
}
