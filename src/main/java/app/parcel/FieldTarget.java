/*
 * Immutable holder that pairs an object, one of its reflected fields and an integer index, all set
 * once by the constructor.
 */
package app.parcel;

import java.lang.reflect.Field;

public final class FieldTarget {
    public final Object target;
    public final Field field;
    public final int index;

    public FieldTarget(Object target, Field field, int index) {
        this.target = target;
        this.field = field;
        this.index = index;
    }
}
