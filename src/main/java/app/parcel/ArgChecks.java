package app.parcel;

import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;
import com.solmevia.skyranger.exception.IPCException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * SkyRanger's reflection helpers: matching the argument types of a call to the methods and
 * constructors of a service.
 */
public final class ArgChecks {

    private ArgChecks() {
    }

    public static String getMethodName(Method method) {
        return method == null ? null : method.getName();
    }

    public static String joinTypeNames(Class<?>[] types) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(types[i] == null ? "null" : types[i].getName());
        }
        return sb.toString();
    }

    public static String buildMethodKey(String name, ParameterWrapper[] wrappers) {
        StringBuilder sb = new StringBuilder(name).append('(');
        if (wrappers != null) {
            for (int i = 0; i < wrappers.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(wrappers[i] == null ? null : wrappers[i].getName());
            }
        }
        return sb.append(')').toString();
    }

    /**
     * Whether arguments of the given types can be passed to parameters of the declared types; a
     * null type (a null argument) fits any reference type, a boxed type its primitive.
     */
    public static boolean typesMatch(Class<?>[] declared, Class<?>[] given) {
        if (declared.length != given.length) {
            return false;
        }
        for (int i = 0; i < declared.length; i++) {
            if (given[i] == null) {
                if (declared[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(declared[i]).isAssignableFrom(box(given[i]))) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    /**
     * The public method of the class with this name and these argument types that returns the
     * service; null when there is none.
     */
    public static Method findMethod(Class<?> type, String name, Class<?>[] types, Class<?> serviceClass) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && typesMatch(method.getParameterTypes(), types)
                    && serviceClass.isAssignableFrom(method.getReturnType())) {
                return method;
            }
        }
        return null;
    }

    /**
     * The method declared by the class (and, with searchSuperclasses, by its superclasses) with
     * this name and these argument types; error 17 when there is none.
     */
    public static Method findDeclaredMethod(Class<?> type, String name, Class<?>[] types, boolean searchSuperclasses) {
        for (Class<?> current = type; current != null; current = searchSuperclasses ? current.getSuperclass() : null) {
            for (Method method : current.getDeclaredMethods()) {
                if (method.getName().equals(name) && typesMatch(method.getParameterTypes(), types)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        throw new IPCException(17, "the class " + type.getName() + " do not have a method " + name + "(" + joinTypeNames(types) + ").");
    }

    public static boolean containsAnnotation(Annotation[] annotations, Class<? extends Annotation> type) {
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVoidType(Class<?> type) {
        return type == void.class || type == Void.class;
    }
}
