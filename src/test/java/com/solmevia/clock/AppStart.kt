package com.solmevia.clock

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solmevia.clock.common.alarm.HolidayManager
import com.solmevia.privproxyservice.PrivProxyProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The start: runs the app in Robolectric as a phone would. The stand-ins of the vendor's services
 * are registered first (the privileged proxy, the core service with its holiday service); then
 * ClockApp is created (attachBaseContext, onCreate), then the manifest's launcher activity with
 * the optional `position` extra (-Dposition=alarm|selectCity|stopWatch|countDown|addCity|addAlarm). It prints what
 * the screen shows and saves target/shot.png.
 * Run: mvn -B -q -o test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val host = RuntimeEnvironment.getApplication()
        registerStandIns(host)
        val app = ClockApp()
        ReflectionHelpers.callInstanceMethod<Any>(
            app, "attach", ReflectionHelpers.ClassParameter.from(Context::class.java, host.baseContext)
        )
        app.onCreate()
        println("START ClockApp created")
        // onCreate loads the holidays on Dispatchers.Default
        val deadline = System.currentTimeMillis() + 10_000
        while (HolidayManager.getHolidayList().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        println("START holidays loaded: ${HolidayManager.getHolidayList().size}")
        shadowOf(Looper.getMainLooper()).idle()

        val launch = host.packageManager.getLaunchIntentForPackage(host.packageName)!!
        System.getProperty("position")?.let { launch.putExtra("position", it) }
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("START ${activityClass.simpleName} shows:")
        printTree(root, "  ")
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target/shot.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START saved target/shot.png (${root.width}x${root.height})")
    }

    private fun registerStandIns(host: Application) {
        // the vendor's privileged proxy (wake locks, settings)
        Robolectric.setupContentProvider(PrivProxyProvider::class.java, PrivProxyProvider.AUTHORITY)
        // the core service app; its holiday service answers from the holidays it is given (none
        // here), so the bundled table stays
        installCoreService(host)
    }

    private fun printTree(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
