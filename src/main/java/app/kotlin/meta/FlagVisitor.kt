/*
 * Sets the shared flag to true whenever b is called with an annotationClassId equal to v_2.b. b
 * always returns null and a does nothing, so the flag is this class's only output.
 */
package app.kotlin.meta

import e7.b_2
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.v_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.a0_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.y_2
import app.reflect.a_2

internal class FlagVisitor(val flag: Ref.BooleanRef) : a0_2 {
    override fun b(
        annotationClassId: b_2,
        source: a_2
    ): y_2? {
        if (annotationClassId == v_2.b) {
            flag.element = true
        }
        return null
    }

    override fun a() {}
}
