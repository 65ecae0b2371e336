package com.solmevia.mscoreshare.common;

import callback.AlarmCallback;

import app.parcel.ArgChecks;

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
    public static final ResettableLazy resettableLazy(String name, String description, AlarmCallback init) {
        ArgChecks.checkParameterNotNull(init, "init");
        return new ResettableLazy(init, ResettableLazyManagerKt$resettableLazy$1.INSTANCE, name, description);
    }
}
