/*
 * Exercises SkyRanger against ClocklibProvider in four ways. A proxy built for IGuarded calls
 * GuardedService through the provider. A second provider instance is reported to state listeners.
 * A provider URI maps back to its component. A hand-built cross-app Call from a package outside
 * GuardedService's white list is refused. setUp clears SkyRanger's cached state, creates the
 * provider under the authority, and keeps the ComponentName that the tests compare against.
 */
package com.solmevia.clock.ipc

import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.solmevia.clock.remotelib.ClocklibProvider
import com.solmevia.skyranger.SkyRanger
import com.solmevia.skyranger.api.ProviderStateListener
import com.solmevia.skyranger.annotation.ext.WhiteList
import com.solmevia.skyranger.annotation.type.ServiceName
import com.solmevia.skyranger.annotation.type.ValidityCheck
import com.solmevia.skyranger.core.entity.Call
import com.solmevia.skyranger.core.entity.Reply
import com.solmevia.skyranger.core.entity.wrapper.MethodWrapper
import com.solmevia.skyranger.core.entity.wrapper.ServiceWrapper
import com.solmevia.skyranger.exception.IPCException
import com.solmevia.skyranger.tools.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@ValidityCheck
@ServiceName("com.solmevia.clock.ipc.GuardedService")
interface IGuarded {
    fun echo(text: String): String
}

/** A service that only the package "com.allowed.app" may call from another app. */
@WhiteList("com.allowed.app")
class GuardedService : IGuarded {
    /**
     * Returns its input unchanged, so a proxy answer equal to the argument shows that the call
     * went through and came back.
     */
    override fun echo(text: String) = text

    companion object {
        @JvmStatic
        fun getInstance(): IGuarded = GuardedService()
    }
}

@RunWith(RobolectricTestRunner::class)
class SkyRangerTest {

    private val authority = "com.solmevia.clock.clocklib"
    private lateinit var component: ComponentName

    @Before
    fun setUp() {
        resetSkyRanger()
        Robolectric.buildContentProvider(ClocklibProvider::class.java).create(authority)
        component = ComponentName(RuntimeEnvironment.getApplication(), ClocklibProvider::class.java)
    }

    @Test
    fun singletonProxyCallsTheServiceThroughTheProvider() {
        val service = SkyRanger.createSingleton(component, IGuarded::class.java)
        assertEquals("hello", service.echo("hello"))
    }

    @Test
    fun aRestartedProviderIsReportedToItsListeners() {
        SkyRanger.createSingleton(component, IGuarded::class.java)
        val stopped = mutableListOf<ComponentName>()
        val listener = ProviderStateListener { stopped.add(it) }
        SkyRanger.registerProviderStateListener(listener)
        // Runs the main looper's posted work until done answers true or the deadline passes. The
        // 20 ms sleep lets time go by between rounds for work done on other threads.
        fun runPosted(untilMillis: Long, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + untilMillis
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        try {
            // The first instance's own start may still be on its way: let it pass.
            runPosted(300) { false }
            // Cleared here so that only the reports caused by the second instance are counted.
            stopped.clear()
            // The provider's process comes up again: a new instance is created and connects.
            Robolectric.buildContentProvider(ClocklibProvider::class.java).create(authority)
            runPosted(5000) { stopped.isNotEmpty() }
            assertEquals(listOf(component), stopped)
        } finally {
            // Unregistered in finally, so a failed assertion does not leave the listener on
            // SkyRanger for later tests.
            SkyRanger.unRegisterProviderStateListener(listener)
        }
    }

    @Test
    fun aProviderUriIsTracedToItsComponentAlsoWhenItsStateIsNotCached() {
        // Emptying the cache makes findComponentByUri resolve the URI without any stored entry to
        // fall back on.
        app.parcel.IpcUtils.providerCache.clear()
        assertEquals(component, app.parcel.IpcUtils.findComponentByUri("content://$authority"))
    }

    @Test
    fun anotherAppOutsideTheWhiteListIsRefused() {
        // What another app's SkyRanger sends: get the singleton, as package com.other.app.
        val call = Call.obtain()
            .setServiceWrapper(
                ServiceWrapper.obtain().setTimeStamp(TimeUtils.now()).setType(1).setCrossApp(true)
                    .setServiceName(GuardedService::class.java.name).setCallerPackageName("com.other.app")
            )
            .setMethodWrapper(MethodWrapper.obtain().setMethodName("getInstance").setVoid(true))
            .setParameterWrappers(arrayOf())
        // The Call is parcelled into a Bundle under "call" and sent through ContentResolver.call
        // with the method name "call". The provider's Reply comes back in the result Bundle under
        // "reply".
        val reply = RuntimeEnvironment.getApplication().contentResolver
            .call(Uri.parse("content://$authority"), "call", null, Bundle().apply { putParcelable("call", call) })!!
            .getParcelable<Reply>("reply")!!
        // The refusal arrives as an error code in the reply's IPCException rather than as an
        // exception thrown on this side.
        assertEquals(47, reply.ipcException.errorCode)
    }
}
