/*
 * Supplies a type from a class descriptor: getType returns the descriptor's l() result after a
 * non-null check. equals, hashCode and toString depend on the descriptor alone, so two instances
 * built from equal descriptors behave as the same key.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.descriptors.f_2;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.b_2;
import kotlin.reflect.jvm.internal.impl.types.b0_2;
import kotlin.reflect.jvm.internal.impl.types.w_2;

import app.parcel.ArgChecks;

public final class ClassDescriptorType implements TypeProvider
{
	public ClassDescriptorType(b_2 descriptor)
	{
		// A null descriptor is rejected at construction, so later calls never see one.
		ArgChecks.checkNotNullParameter(descriptor, "classDescriptor");
		classDescriptor = descriptor;
	}

	public final f_2 classDescriptor;

	@Override
	public final w_2 getType()
	{
		b0_2 defaultType = classDescriptor.l();
		// Throws if l() returns null instead of passing null on to callers.
		ArgChecks.checkNotNullExpressionValue(defaultType, "classDescriptor.defaultType");
		return defaultType;
	}

	@Override
	public final boolean equals(Object other)
	{
		ClassDescriptorType otherType;
		if (other instanceof ClassDescriptorType)
		{
			otherType = (ClassDescriptorType)other;
		}
		else
		{
			otherType = null;
		}
		// Only another ClassDescriptorType contributes its descriptor; any other object, including
		// null, is compared as null.
		return ArgChecks.areEqual(classDescriptor, otherType != null ? otherType.classDescriptor : null);
	}

	@Override
	public final int hashCode()
	{
		// Hash comes from the descriptor only, which keeps it consistent with equals.
		return classDescriptor.hashCode();
	}

	@Override
	public final String toString()
	{
		b0_2 defaultType = classDescriptor.l();
		ArgChecks.checkNotNullExpressionValue(defaultType, "classDescriptor.defaultType");
		// Renders as "Class{" plus the type plus "}".
		return (new StringBuilder()).append("Class{").append(defaultType).append("}").toString();
	}
}
