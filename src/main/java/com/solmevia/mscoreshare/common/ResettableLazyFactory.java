package com.solmevia.mscoreshare.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 创建可重置延迟属性的工厂方法。
 * @param name 属性的名称。
 * @param description 属性的描述。
 * @param init 初始化器函数。
 * @return 可重置的延迟属性。
 */
public abstract class ResettableLazyFactory {
    /**
     * Only init is checked. The recoverer is always the shared INSTANCE.
     */
    public static final <T> ResettableLazy<T> resettableLazy(String name, String description, Function1<? super String, ? extends T> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        return new ResettableLazy<>(init, () -> Unit.INSTANCE, name, description);
    }
}
