/*
 * Stores an object either strongly or behind a WeakReference; getValue unwraps it, so a weakly
 * held object reads as null once collected.
 */
package com.solmevia.skyranger.cache;

import java.lang.ref.WeakReference;

public final class ReferenceHolder {
    public final Object value;

    public ReferenceHolder(final Object value, final boolean isWeak) {
        if(isWeak) this.value = new WeakReference<>(value);
        else this.value = value;
    }

    public final Object getValue() {
        return this.value instanceof WeakReference ?
                ((WeakReference<?>)this.value).get() : this.value;
    }
}
