/*
 * Pairs a class with the callback that creates its instance from creation extras. ViewModelFactory
 * compares against clazz and invokes initializer with the extras.
 */
package lifecycle.factory;

import callbacks.AlarmCallback;

public final class ViewModelInitializer {
    public final Class clazz;
    public final AlarmCallback initializer;

    public ViewModelInitializer(Class clazz, AlarmCallback initializer) {
        this.clazz=clazz;
        this.initializer=initializer;
    }
}
