package com.solmevia.mscoreshare.common;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * 可重置的延迟属性类。
 * <p>
 * 该类用于实现延迟初始化属性。
 * </p>
 *
 */
public final class ResettableLazy<T> implements Resettable {
    /**
     * 初始化器函数。
     * <p>
     * 用于创建属性的初始化器函数。
     * </p>
     */
    public final Function1<? super String, ? extends T> initializer;

    /**
     * 恢复器函数。
     */
    public final Function0<Unit> recoverer;

    /**
     * The name of the provider that serves the service, e.g. UPDATE_PROVIDER_NAME.
     */
    public final String providerName;

    /**
     * The name of the service, e.g. "MsCoreUpdateService".
     */
    public final String serviceName;

    /**
     * 缓存值。
     * <p>
     * 用于存储延迟初始化的结果。
     * </p>
     */
    public volatile Lazy<T> lazyValue;

    /**
     * init and recovery are checked, but providerName and serviceName are stored unchecked. The
     * first Lazy is built here, so lazyValue is never null after construction.
     */
    public ResettableLazy(Function1<? super String, ? extends T> init,
                          Function0<Unit> recovery, String providerName, String serviceName) {
        Intrinsics.checkNotNullParameter(init, "init");
        Intrinsics.checkNotNullParameter(recovery, "recover");
        this.initializer = init;
        this.recoverer = recovery;
        this.providerName = providerName;
        this.serviceName = serviceName;
        this.lazyValue = createLazy();
    }

    /**
     * Each call yields a fresh SYNCHRONIZED Lazy, so within one instance the initializer runs at
     * most once. lazyValue is volatile, so a replacement is seen by all threads.
     */
    public final Lazy<T> createLazy() {
        return LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ResettableLazyInitializer<>(this));
    }

    /**
     * The value, as a property delegate. Once the provider of the service is no longer active (it
     * restarted), the recoverer runs and the value is made again.
     */
    public final T getValue(Object thisRef, KProperty<?> property) {
        Lazy<T> current = lazyValue;
        if (current.isInitialized() && !ResettableLazyProviderCheck.INSTANCE.invoke(providerName, serviceName)) {
            synchronized (this) {
                if (lazyValue == current) {
                    recoverer.invoke();
                    lazyValue = createLazy();
                }
            }
        }
        return lazyValue.getValue();
    }
}
