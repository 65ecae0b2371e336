/*
 * Keeps a single ClassLoader reference, set once in the constructor.
 */
package app.reflect;

public final class ClassLoaderHolder {
    public final ClassLoader classLoader;

    public ClassLoaderHolder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
