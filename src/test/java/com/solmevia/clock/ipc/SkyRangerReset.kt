package com.solmevia.clock.ipc

import com.solmevia.skyranger.SkyRanger
import com.solmevia.skyranger.cache.ListenerCache
import remote.RemoteChannelCache

/**
 * Robolectric gives each test a new Application, while SkyRanger keeps the first one it saw and the
 * channels and observed provider URIs made with it: they are dropped before each test.
 */
fun resetSkyRanger() {
    SkyRanger::class.java.getDeclaredField("sApplication").apply { isAccessible = true }.set(null, null)
    synchronized(RemoteChannelCache::class.java) { RemoteChannelCache.remoteChannels.clear() }
    ListenerCache.getInstance().observedUris.clear()
}
