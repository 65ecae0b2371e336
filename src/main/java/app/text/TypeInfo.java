/*
 * Mutable holder for a type object, a count and a flag; the empty constructor leaves them null, 0
 * and false.
 */
package app.text;

import kotlin.reflect.jvm.internal.impl.types.b0_2;

public final class TypeInfo {
    public Object type;
    public int count;
    public boolean flag;
    public TypeInfo(b0_2 type, int count, boolean flag) {
        this.type = type;
        this.count = count;
        this.flag = flag;
    }
    public TypeInfo() {
    }


}
