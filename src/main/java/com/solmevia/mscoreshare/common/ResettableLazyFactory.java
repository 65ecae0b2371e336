package com.solmevia.mscoreshare.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 创建可重置延迟属性的工厂方法。
 * @param providerName 提供该服务的 provider 的名称。
 * @param serviceName 服务的名称。
 * @param init 初始化器函数。
 * @return 可重置的延迟属性。
 */
public abstract class ResettableLazyFactory {
    /**
     * Only init is checked. The recoverer is always the shared INSTANCE.
     */
    public static final <T> ResettableLazy<T> resettableLazy(String providerName, String serviceName, Function1<? super String, ? extends T> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        return new ResettableLazy<>(init, () -> Unit.INSTANCE, providerName, serviceName);
    }
}
