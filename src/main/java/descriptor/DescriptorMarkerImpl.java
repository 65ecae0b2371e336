/*
 * Empty final class whose only role is to implement a_2.
 */
package descriptor;

public final class DescriptorMarkerImpl implements kotlin.reflect.jvm.internal.impl.descriptors.a_2 {
}
