/*
 * Final subclass of FunctionDescriptorImpl that adds no state or behaviour of its own. Its
 * constructor passes all eleven arguments to the superclass constructor unchanged and in the same
 * order.
 */
package descriptor;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor$Kind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2;
import kotlin.reflect.jvm.internal.impl.descriptors.k_2;
import kotlin.reflect.jvm.internal.impl.descriptors.l0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.o_2;
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2;
import names.DeclarationName;

public final class PropertyDescriptorImpl extends FunctionDescriptorImpl {
    public PropertyDescriptorImpl(k_2 containingDeclaration, h_2 annotations, Modality modality, o_2 visibility, boolean hasDispatchReceiver, DeclarationName name, s0_2 source, l0_2 original, CallableMemberDescriptor$Kind kind, boolean isActual, Pair pair) {
        // The two booleans, hasDispatchReceiver and isActual, would still compile if swapped, so
        // their positions must stay matched to the superclass constructor.
        super(containingDeclaration, annotations, modality, visibility, hasDispatchReceiver, name, source, original, kind, isActual, pair);
    }
}
