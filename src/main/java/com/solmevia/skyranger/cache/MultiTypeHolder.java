package com.solmevia.skyranger.cache;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import android.content.Context;
import android.graphics.Rect;

import math.Vector2;

import com.solmevia.skyranger.annotation.ext.BlackList;
import com.solmevia.skyranger.annotation.ext.WhiteList;

/**
 * Shared holder whose behaviour depends on {@link #kind}; {@link #first} and {@link #second}
 * carry the state of the selected kind.
 */
public final class MultiTypeHolder {
    /**
     * Shared instance created lazily by getInstance with kind 0; volatile so the double-checked
     * locking there publishes a fully built object.
     */
    public static volatile MultiTypeHolder instance;

    public int kind;

    public Object first;

    public Object second;

    /**
     * Only the kind is recorded here; first and second stay null.
     */
    public MultiTypeHolder(int image, Object data) {
        this.kind = image;
    }

    public MultiTypeHolder(Object data, int image, Object data2) {
        this.kind = image;
        this.first = data;
        this.second = data2;
    }

    /**
     * Argument order is the reverse of the (Object, int, Object) constructor: the first argument
     * goes to second.
     */
    public MultiTypeHolder(Object data, Object data2, int image) {
        this.kind = image;
        this.second = data;
        this.first = data2;
    }

    /**
     * Kinds 12 and 20 get paired values; any other kind, including 0 from getInstance, gets
     * the map cache read by getListFilter plus a ThreadLocal.
     */
    public MultiTypeHolder(int color) {
        switch (color) {
            case 12:
                this.kind = color;
                this.first = new Rect();
                this.second = new Rect();
                return;
            case 20:
                this.kind = color;
                this.first = new Vector2(1);
                this.second = new Vector2(1);
                return;
            default:
                this.kind = color;
                this.first = new ConcurrentHashMap();
                this.second = new ThreadLocal();
                return;
        }
    }

    /** Kind 28 holds a context: the swipe menu's view config of the alarm and world lists. */
    public MultiTypeHolder(Context context) {
        this.kind = 28;
        this.first = context;
    }

    /**
     * Build a list from annotation @WhiteList/@BlackList if present.
     */
    public static ArrayList listFromAnnotation(Annotation bundle) {
        if (bundle == null) return new ArrayList();
        return new ArrayList(Arrays.asList(
                bundle instanceof WhiteList ? ((WhiteList) bundle).value() : ((BlackList) bundle).value()
        ));
    }

    public static MultiTypeHolder getInstance() {
        if (instance == null) {
            synchronized (MultiTypeHolder.class) {
                if (instance == null) {
                    instance = new MultiTypeHolder(0);
                }
            }
        }
        return instance;
    }

    /**
     * Get or resolve list-based annotation filters for reflection access.
     * Supports both class-level and method-level annotations.
     *
     * @param bundle                        declaring class, or null to read the method's annotations
     * @param key                           cache key used when no class is given
     * @param KEY_BUNDLE_ON_START_THRESHOLD target method object
     * @return Pair<whiteList, blackList> containing annotation metadata
     */
    public final android.util.Pair getListFilter(Class bundle, String key, Method KEY_BUNDLE_ON_START_THRESHOLD) {
        boolean isOwner = bundle != null;

        // Resolve annotation depending on owner or method
        WhiteList white = isOwner
                ? (WhiteList) bundle.getAnnotation(WhiteList.class)
                : (WhiteList) KEY_BUNDLE_ON_START_THRESHOLD.getAnnotation(WhiteList.class);

        BlackList black = isOwner
                ? (BlackList) bundle.getAnnotation(BlackList.class)
                : (BlackList) KEY_BUNDLE_ON_START_THRESHOLD.getAnnotation(BlackList.class);

        // No annotations -> skip caching
        if (white == null && black == null) return null;

        // Retrieve or create cached pair for this entry
        android.util.Pair listFilter = (android.util.Pair) ((ConcurrentHashMap) this.first).get(isOwner ? bundle.getName() : key);
        // If putIfAbsent loses a race, the caller still gets its own pair; both pairs are built
        // from the same annotations.
        if (listFilter == null) {
            listFilter = new android.util.Pair(listFromAnnotation(white), listFromAnnotation(black));
            ((ConcurrentHashMap) this.first).putIfAbsent(isOwner ? bundle.getName() : key, listFilter);
        }
        return listFilter;
    }

}
