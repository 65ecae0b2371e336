/*
 * Hands the backup SDK parameters from initSdk to code that needs them: initSdk stores params and
 * then counts down initLatch, and awaitParams blocks on that latch before reading params.
 */
package com.solmevia.cloudbackupsdk;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class SdkHolder {
    public static SdkParams params;
    public static final CountDownLatch initLatch = new CountDownLatch(1);

    // Waits up to one second for initSdk before reading the parameters
    public static SdkParams awaitParams() throws InterruptedException {
        // The timeout result is not checked; if initSdk has not run within the second, params is
        // still null and the check below throws IllegalArgumentException.
        initLatch.await(1000L, TimeUnit.MILLISECONDS);
        SdkParams sdkParams = params;
        if (sdkParams == null) {
            throw new IllegalArgumentException("parameters is null".toString());
        }
        return sdkParams;
    }
}
