/*
 * Empty interface that only extends f_2 and adds no members.
 */
package descriptor;

public interface FunctionDescriptorMarker extends kotlin.reflect.jvm.internal.impl.descriptors.f_2 {
}
