/*
 * Runs a set of Initializer classes once per process through a lazily created singleton.
 * discoverInitializers takes each Bundle key whose value equals a string resource as a class name
 * and keeps those that implement Initializer. It then calls initializeComponent on each, which
 * creates dependencies first, depth first, finds cycles through a set of classes still in
 * progress, and caches each result in initialized so that no class is created twice.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.solmevia.clock.R;

import androidx.startup.Initializer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object lock;
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance that
     * another thread has published.
     */
    public static volatile AppInitializer instance;

    static {
        lock = new Object();
    }

    public final Context appContext;
    public final HashSet discovered;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        // A key counts as a class name when its value equals this string resource; a null bundle
        // does nothing.
        String string = this.appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet<Class<?>> hashSet = new HashSet<Class<?>>();
                Iterator<String> iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String next;
                    next = iterator.next();
                    if (string.equals(bundle.getString(next, null))) {
                        // A key that names no class stops discovery with a StartupException; a
                        // class that is not an Initializer is skipped.
                        Class<?> component = Class.forName(next);
                        if (Initializer.class.isAssignableFrom(component)) {
                            this.discovered.add(component);
                        }
                    }
                }
                // discovered keeps classes from earlier calls, so each call walks all of them;
                // those already in initialized return their cached object without being created
                // again.
                for (Class<?> component : (HashSet<Class<?>>) this.discovered) {
                    initializeComponent(component, hashSet);
                }
            } catch (ClassNotFoundException throwable) {
                throw new StartupException(throwable);
            }
        }
    }

    public final Object initializeComponent(Class cls, HashSet hashSet) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            Object result;
            if (traceEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // hashSet holds the classes on the current dependency path. Example: A depends on B
            // and B on A; A is added, then B, then A is met again here and the cycle is reported.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            HashMap map = this.initialized;
            if (!map.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // Needs a no-argument constructor. Any failure here, in a dependency or in
                    // create is wrapped in a StartupException once per level of recursion, so a
                    // cycle reaches the caller nested inside several StartupExceptions.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List<?> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<?> next : (List<Class<?>>) dependencies) {
                            if (!map.containsKey(next)) {
                                initializeComponent((Class<Initializer>) next, hashSet);
                            }
                        }
                    }
                    // Dependencies are created before create runs, so they are already in
                    // initialized when it is called. The class leaves the path only after success,
                    // and its result is cached even when null, because containsKey decides later
                    // lookups.
                    Object created = initializer.create(this.appContext);
                    hashSet.remove(cls);
                    map.put(cls, created);
                    result = created;
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            } else {
                result = map.get(cls);
            }
            return result;
        } finally {
            Trace.endSection();
        }

    }


}
