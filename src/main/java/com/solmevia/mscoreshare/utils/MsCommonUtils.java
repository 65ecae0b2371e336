/*
 * Runs a block on the thread of a lazily made Handler: inline when the caller's thread name equals
 * the name of the Handler's Looper thread, otherwise posted to that Handler's queue.
 */
package com.solmevia.mscoreshare.utils;

import android.os.Handler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public abstract class MsCommonUtils {

    /**
     * Built on the first getValue call, once, under SYNCHRONIZED mode, by
     * MsCommonUtilsHandler.INSTANCE.
     */
    public final static Lazy<Handler> mainHandler =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, MsCommonUtilsHandler.INSTANCE);

    /**
     * 在 handler 所在线程上执行指定代码块。
     * <p>
     * 如果当前线程名与 handler 的 Looper 线程名相同，直接执行代码块；
     * 否则通过该 handler post 代码块。
     * </p>
     *
     */
    public static void runOnMainThread(Runnable block) {
        // Names are compared rather than Thread objects, so any other thread with the same name
        // also runs the block inline.
        if (Intrinsics.areEqual(Thread.currentThread().getName(),
                mainHandler.getValue().getLooper()
                        .getThread().getName())) {
            block.run();
        } else {
            mainHandler.getValue().post(block);
        }
    }
}
