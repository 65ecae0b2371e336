package com.solmevia.skyranger.cache;

import com.solmevia.skyranger.core.entity.wrapper.MethodWrapper;
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;
import com.solmevia.skyranger.exception.IPCException;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.parcel.ArgChecks;

/**
 * Classes, methods and constructors looked up by name for the calls being served.
 */
public final class ClassCache {

    public static volatile ClassCache instance;

    private static final Map<String, Class<?>> PRIMITIVES = new HashMap<>();

    static {
        for (Class<?> type : new Class<?>[]{boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class, double.class, void.class}) {
            PRIMITIVES.put(type.getName(), type);
        }
    }

    public final ConcurrentHashMap<String, Class<?>> classCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Method> methodCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Object> constructorCache = new ConcurrentHashMap<>();

    public static ClassCache getInstance() {
        if (instance == null) {
            synchronized (ClassCache.class) {
                if (instance == null) {
                    instance = new ClassCache();
                }
            }
        }
        return instance;
    }

    /**
     * Loads a class by name; error 2 when it is not there.
     */
    public Class<?> loadClass(String name) {
        Class<?> type = PRIMITIVES.get(name);
        if (type != null) {
            return type;
        }
        type = classCache.get(name);
        if (type == null) {
            try {
                type = Class.forName(name, false, ClassCache.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IPCException(2, "the class " + name + " can't be found.");
            }
            classCache.put(name, type);
        }
        return type;
    }

    /**
     * Like loadClass, but null when the class is not there.
     */
    public Class<?> findClass(String name) {
        try {
            return loadClass(name);
        } catch (IPCException e) {
            return null;
        }
    }

    /**
     * The classes named by the wrappers; a wrapper without a name (a null argument) gives null,
     * which matches any reference type.
     */
    public Class<?>[] getParameterTypes(ParameterWrapper[] wrappers) {
        if (wrappers == null) {
            return new Class<?>[0];
        }
        Class<?>[] types = new Class<?>[wrappers.length];
        for (int i = 0; i < wrappers.length; i++) {
            String name = wrappers[i] == null ? null : wrappers[i].getName();
            types[i] = name == null ? null : loadClass(name);
        }
        return types;
    }

    /**
     * The public method of the class with the wrapper's name whose parameters take the given
     * arguments; errors 17 (none) and 18 (more than one).
     */
    public Method getMethod(Class<?> type, String key, MethodWrapper methodWrapper, ParameterWrapper[] parameterWrappers) {
        String cacheKey = type.getName() + '#' + key;
        Method method = methodCache.get(cacheKey);
        if (method != null) {
            return method;
        }
        Class<?>[] parameterTypes = getParameterTypes(parameterWrappers);
        for (Method candidate : type.getMethods()) {
            if (candidate.getName().equals(methodWrapper.getName()) && ArgChecks.typesMatch(candidate.getParameterTypes(), parameterTypes)) {
                if (method != null) {
                    throw new IPCException(18, type.getName() + " has too many methods named " + methodWrapper.getName() + " whose parameter types match the required types.");
                }
                method = candidate;
            }
        }
        if (method == null) {
            throw new IPCException(17, "the class " + type.getName() + " do not have a method " + key + ".");
        }
        method.setAccessible(true);
        methodCache.put(cacheKey, method);
        return method;
    }
}
