/*
 * Type holder whose toString prefixes the value of getType() with "{Transient} : ".
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.w_2;

public final class TransientType extends AbstractType {
	@Override
	public final String toString() {
		return "{Transient} : " + getType();
	}
	
	public TransientType(w_2 type) {
		super(type);
	}
}
