package com.solmevia.clock

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import backup.PrimaryDatabase
import backup.SecondaryDatabase
import com.solmevia.activateinternal.ActivateService
import com.solmevia.activatepub.api.ActivateInfo
import com.solmevia.cloudbackupsdk.SdkHolder
import com.solmevia.cloudbackupsdk.SdkParams
import com.solmevia.mscore.holiday.Holiday
import com.solmevia.mscore.holiday.HolidayCallback
import com.solmevia.mscore.holiday.HolidayService
import com.solmevia.mscoreclientsdk.MsCoreManager
import com.solmevia.privproxyservice.PrivProxyProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The client SDK example: ClockApp starts with the stand-ins (as in AppStart), then each service that
 * MsCoreManager hands out is called once, as an app developer would, and what came back is printed.
 * Run: mvn -B -q -o test -Dtest=SdkStart
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkStart {
    @Test
    fun start() {
        val host = RuntimeEnvironment.getApplication()
        // The proxy provider and the core service package must both exist before onCreate runs.
        Robolectric.setupContentProvider(PrivProxyProvider::class.java, PrivProxyProvider.AUTHORITY)
        installCoreService(host)
        // what the phone holds: the core service's holidays, a game, a location fix
        val day = Calendar.getInstance().apply { clear(); set(2026, Calendar.OCTOBER, 1) }.time
        HolidayService.setHolidays(listOf(Holiday(day, "National Day", false)))
        val game = "com.example.chess"
        // Marking this package CATEGORY_GAME gives queryAppCategory a game to report next to the
        // clock's own package.
        shadowOf(host.packageManager).installPackage(PackageInfo().apply {
            packageName = game
            applicationInfo = ApplicationInfo().apply { packageName = game; category = ApplicationInfo.CATEGORY_GAME }
        })
        // A GPS fix stamped now, set as the last known location, gives getLastLocation a fix to
        // return.
        shadowOf(host.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737; time = System.currentTimeMillis() })
        val app = ClockApp()
        // Application.attach is hidden framework API, so it is called by reflection with the
        // host's base context. As on a device, this happens before onCreate.
        ReflectionHelpers.callInstanceMethod<Any>(
            app, "attach", ReflectionHelpers.ClassParameter.from(Context::class.java, host.baseContext)
        )
        app.onCreate()

        val core = MsCoreManager.instance
        // Both callbacks count down, so the wait ends on either answer. The await result is
        // ignored, so after 10 s the test carries on without one.
        val holidays = CountDownLatch(1)
        core.holidayService.getHolidays(day, object : HolidayCallback {
            override fun onSuccess(data: Map<Int, List<Holiday>>?) {
                println("SDK holiday: $data")
                holidays.countDown()
            }

            override fun onError(e: Exception?) {
                println("SDK holiday: error $e")
                holidays.countDown()
            }
        })
        holidays.await(10, TimeUnit.SECONDS)
        core.locationService.getLastLocation().let { println("SDK location: ${it?.latitude}, ${it?.longitude}") }
        // Each setter is followed by its getter, so the printed value shows whether the setting
        // took effect.
        core.pushService.enableLockMessage(false)
        println("SDK push: lock message after enableLockMessage(false): ${core.pushService.isLockMessageEnable()}")
        println("SDK update: WLAN auto-install of the clock: ${core.updateService.isWlanAutoInstall(host.packageName)}")
        core.cloudSyncService.setPrivacyAllow(true)
        core.cloudSyncService.setAppCloudSyncSwitch(true)
        println("SDK cloud sync: app sync allowed after the switch is on: ${core.cloudSyncService.isAppCloudSyncAllowed()}")
        core.cloudSyncInternalService.setSkyCloudSwitch(true)
        println("SDK cloud sync internal: cloud switch after set on: ${core.cloudSyncInternalService.querySkyCloudSwitch()}")
        val params = SdkParams(PrimaryDatabase(), SecondaryDatabase())
        core.cloudBackupService.initSdk(params)
        // === checks that the SDK holds this very object, not an equal copy.
        println("SDK cloud backup: SDK holds the params given: ${SdkHolder.params === params}")
        core.activateService.deviceActivate(ActivateInfo())
        // The activation report arrives off the test thread, so ActivateService.reports is polled
        // every 50 ms for up to 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        while (ActivateService.reports.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        println("SDK activate: reports taken: ${ActivateService.reports.map { it.javaClass.simpleName }}")
        // The list holds the installed game and the clock's own package, so the answer can tell
        // the two apart.
        println("SDK app category: ${core.appCategoryService.queryAppCategory(listOf(game, host.packageName))}")
        println("SDK service apk version: ${core.mscoreApkVersion}")
    }
}
