/*
 * Resolves a ClassId to a loaded class through the given ClassLoader and wraps it as a w_2. It
 * builds a name from the package and relative name, loads it with ArgChecks.tryLoadClass, and
 * turns the class into a ClassFileSource through e0_2.f. It returns null when no class is loaded
 * or no source is produced.
 */
package app.reflect;

import androidx.room.e0_2;

import kotlin.reflect.jvm.internal.impl.load.kotlin.w_2;
import kotlin.reflect.jvm.internal.impl.load.kotlin.x_2;
import kotlin.text.n_2;

import app.cache.ResultCache;
import app.naming.ClassId;
import app.parcel.ArgChecks;

public final class ClassFinder implements x_2 {
    public final ClassLoader classLoader;

    public final ResultCache cache = new ResultCache();

    public ClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public final w_2 findClass(ClassId classId) {
        ArgChecks.checkNotNullParameter(classId, "classId");
        // The relative class name goes through n_2.h2 with '.' and '$' before the package is
        // joined.
        String binaryName = n_2.h2(classId.relativeClassName().asString(), '.', '$');
        // A root package adds no prefix; otherwise the package name's string form and a dot come
        // first, so package a.b with binary name X gives "a.b.X".
        String name = classId.packageName().isRoot() ? binaryName : classId.packageName() + "." + binaryName;
        Class clazz = ArgChecks.tryLoadClass(this.classLoader, name);
        if (clazz != null) {
            ClassFileSource source = e0_2.f(clazz);
            if (source != null) {
                return new w_2(source);
            }
        }
        return null;
    }
}
