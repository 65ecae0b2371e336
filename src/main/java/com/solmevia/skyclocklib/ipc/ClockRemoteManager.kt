package com.solmevia.skyclocklib.ipc

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.Keep
import com.solmevia.skyclocklib.api.AlarmIpcData
import com.solmevia.skyclocklib.api.AlarmIpcDataV2
import com.solmevia.skyclocklib.api.CountDownIpcData
import com.solmevia.skyclocklib.api.IService
import com.solmevia.skyranger.SkyRanger

/**
 * SkyClock remote entry.
 */
@Keep
object ClockRemoteManager {

    private const val PROVIDER_NAME = "com.solmevia.clock.remotelib.ClocklibProvider"
    private const val SERVICE_NAME = "com.solmevia.clock.remotelib.imp.ClockLibService"
    /**
     * This is the meta-data key looked up on the provider entry, not a version value itself.
     */
    private const val SERVICE_VERSION = "version"

    /**
     * Service version
     */
    public const val SERVICE_VERSION_V2 = "V2"

    /**
     * Clock package name.
     */
    public const val PKG_CLOCK = "com.solmevia.clock"

    private val componentName: ComponentName

    /**
     * One ComponentName, the provider in PKG_CLOCK, serves both the service proxy and the version
     * lookup.
     */
    init {
        componentName = ComponentName(PKG_CLOCK, PROVIDER_NAME)
    }

    /**
     * Obtain the [IService].
     */
    private fun getService(): IService = SkyRanger.create(
        componentName,
        SERVICE_NAME,
        IService::class.java
    )

    /**
     * Obtain the provider in [PKG_CLOCK] version.
     * Null will be picked up if error occurred!
     */
    public fun getServiceVersion(context: Context): String? {
        // runCatching turns the NameNotFoundException thrown when the provider is absent into
        // null.
        return runCatching {
            val providerInfo = context.packageManager.getProviderInfo(
                componentName,
                PackageManager.GET_META_DATA
            )
            // Because runCatching is inline, this return exits getServiceVersion directly, so
            // getOrNull only covers the failure path. Missing metaData or a missing key also
            // yields null.
            return providerInfo.metaData?.getString(SERVICE_VERSION)
        }.getOrNull()
    }

    /**
     * 获取所有闹钟信息
     * @param callback obtain the alarm operation callback.
     */
    public fun getAllAlarms(callback: (List<AlarmIpcData>?) -> Unit) {
        // Every public call asks SkyRanger.create for the service again; no proxy is cached in
        // this object.
        getService().getAllAlarms(CallbackAdapter(callback, 3))
    }

    /**
     * 获取所有闹钟信息-V2
     * @param callback obtain the alarm operation callback.
     */
    public fun getAllAlarmsV2(callback: (List<AlarmIpcDataV2>?) -> Unit) {
        // The V2 query wraps the callback in CallbackWrapper rather than CallbackAdapter, matching
        // AlarmCallBackV2.
        getService().getAllAlarmsV2(CallbackWrapper(callback))
    }

    /**
     * 添加闹钟
     * @param alarm 闹钟信息
     * @param callback callback of op.
     */
    @Keep
    public fun addAlarm(alarm: AlarmIpcData, callback: (Boolean, List<AlarmIpcData>?) -> Unit) {
        getService().addAlarm(alarm, CallbackAdapter(callback, 5))
    }

    /**
     * 更新闹钟
     * @param alarms 闹钟信息List
     * @param callback callback of op.
     */
    public fun updateAlarms(alarms: List<AlarmIpcData>, callback: (Boolean) -> Unit) {
        // The public name is plural, but it maps onto IService.updateAlarm, which takes the whole
        // list in one call.
        getService().updateAlarm(alarms, CallbackAdapter(callback, 4))
    }

    /**
     * 开启/关闭闹钟
     * @param id 闹钟id
     * @param enable 是否开启
     * @param callback callback of op.
     */
    public fun enableAlarm(id: Int, enable: Boolean, callback: (Boolean) -> Unit) {
        getService().enableAlarm(id, enable, CallbackAdapter(callback, 2))
    }

    /**
     * 删除闹钟
     * @param id 闹钟id
     * @param callback callback of op.
     */
    public fun deleteAlarm(id: Int, callback: (Boolean) -> Unit) {
        getService().deleteAlarm(id, CallbackAdapter(callback, 0))
    }

    /**
     * Delete all alarms
     * @param callback callback of op.
     */
    public fun deleteAllAlarm(callback: (Boolean) -> Unit) {
        getService().deleteAllAlarm(CallbackAdapter(callback, 1))
    }


    /**
     * 获取倒数计时器状态信息
     * @param callback obtain the Countdown operation callback.
     */
    public fun getCountDownStatus(callback: (CountDownIpcData) -> Unit) {
        getService().getCountDownStatus(CallbackWrapper(callback))
    }

}
