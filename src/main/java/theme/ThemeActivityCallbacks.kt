package theme

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Applies the theme overlay named by the theme attribute skyDynamicThemeOverlay to each activity
 * before it is created, when the config's check allows it.
 */
class ThemeActivityCallbacks(private val config: ThemeConfig) : Application.ActivityLifecycleCallbacks {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // 0 means the theme names no overlay, and nothing is applied.
        val overlay = ThemeAttributes.resolveResourceId(activity, ThemeAttributes.themeOverlayAttrs[0], 0)
        if (overlay != 0 && config.startValue.shouldApplyDynamicColors(activity, overlay)) {
            activity.theme.applyStyle(overlay, true)
            config.endValue.onApplied(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
