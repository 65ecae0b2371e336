/*
 * Single-method interface for anything that can supply a w_2, such as ClassDescriptorType.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.w_2;

public interface TypeProvider
{
	public abstract w_2 getType();
}
