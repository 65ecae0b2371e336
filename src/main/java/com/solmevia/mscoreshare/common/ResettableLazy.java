package com.solmevia.mscoreshare.common;

import lazy.Lazy;

import callback.AlarmActionListener;
import callback.AlarmCallback;

import kotlin.LazyThreadSafetyMode;

import app.parcel.ArgChecks;

/**
 * 可重置的延迟属性类。
 * <p>
 * 该类用于实现延迟初始化属性。
 * </p>
 *
 */
public final class ResettableLazy implements Resettable {
    /**
     * 初始化器函数。
     * <p>
     * 用于创建属性的初始化器函数。
     * </p>
     */
    public final AlarmCallback initializer;

    /**
     * 恢复器函数。
     */
    public final AlarmActionListener
            recoverer;

    /**
     * 属性名称。
     */
    public final String name;

    /**
     * 属性描述。
     */
    public final String description;

    /**
     * 缓存值。
     * <p>
     * 用于存储延迟初始化的结果。
     * </p>
     */
    public volatile Lazy cachedValue;

    /**
     * init and recovery are checked, but name and description are stored unchecked. The first Lazy
     * is built here, so cachedValue is never null after construction.
     */
    public ResettableLazy(AlarmCallback init,
                          AlarmActionListener recovery, String name, String description) {
        ArgChecks.checkParameterNotNull(init, "init");
        ArgChecks.checkParameterNotNull(recovery, "recover");
        this.initializer = init;
        this.recoverer = recovery;
        this.name = name;
        this.description = description;
        this.cachedValue = createLazy();
    }

    /**
     * Each call yields a fresh SYNCHRONIZED Lazy, so within one instance the initializer runs at
     * most once. cachedValue is volatile, so a replacement is seen by all threads.
     */
    public final Lazy createLazy() {
        return kotlin.a_2.d(LazyThreadSafetyMode.SYNCHRONIZED, new ResettableLazy$makeInitBlock$1(this));
    }
}
