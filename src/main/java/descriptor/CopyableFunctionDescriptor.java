/*
 * Descriptor that can build a new copy of itself from an owner, a parameter list, a return value
 * and a pair.
 */
package descriptor;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.types.w_2;

public interface CopyableFunctionDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.c_2 {

    CopyableFunctionDescriptor newCopy(w_2 owner, ArrayList parameters, w_2 returnValue, Pair pair);
}
