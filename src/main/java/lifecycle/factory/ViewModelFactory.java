/*
 * Builds view models by class from a fixed list of initializers given at construction, and a null
 * list fails the parameter check. Method a runs every initializer whose class equals the requested
 * one, passing it the extras, and returns the result if it is an o0_2. If no initializer matches,
 * or the chosen result is not an o0_2, it throws IllegalArgumentException naming the class.
 */
package lifecycle.factory;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.r0_2;

import app.parcel.ArgChecks;

public final class ViewModelFactory implements r0_2 {
    public final ViewModelInitializer[] initializers;

    public ViewModelFactory(ViewModelInitializer... initializers) {
        ArgChecks.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final o0_2 a(Class clazz, MutableCreationExtras initialExtras) {
        o0_2 o = null;
        for (ViewModelInitializer viewModelInitializer : this.initializers) {
            // The loop does not stop at a match, so with duplicate classes the last matching
            // initializer decides the result. That applies even when its result is not an o0_2 and
            // an earlier match's result was.
            if (ArgChecks.areEqual(viewModelInitializer.clazz, clazz)) {
                Object inv = viewModelInitializer.initializer.invoke(initialExtras);
                o = inv instanceof o0_2 ? (o0_2) inv : null;
            }
        }
        if (o != null) {
            return o;
        }
        StringBuilder sb = new StringBuilder("No initializer set for given class ");
        sb.append(clazz.getName());
        throw new IllegalArgumentException(sb.toString());
    }
}
