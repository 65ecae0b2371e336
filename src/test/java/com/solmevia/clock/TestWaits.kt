package com.solmevia.clock

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** Waits up to 10 s for work on the app's background threads, running the main looper meanwhile. */
fun eventually(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!check()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** Starts an operation that answers through a callback and returns what it answered. */
fun <T> await(start: ((T) -> Unit) -> Unit): T {
    val latch = CountDownLatch(1)
    var result: T? = null
    start { result = it; latch.countDown() }
    assertTrue(latch.await(10, TimeUnit.SECONDS))
    @Suppress("UNCHECKED_CAST")
    return result as T
}
