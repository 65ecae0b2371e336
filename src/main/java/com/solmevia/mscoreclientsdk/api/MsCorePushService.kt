package com.solmevia.mscoreclientsdk.api

/**
 * Push controls come in pause/resume pairs, each with an is...Enable query. The badge setters
 * default launcherClassName to null, and Kotlin does not let overriding implementations restate
 * that default.
 */
interface MsCorePushService {
    /**
     * 开启锁屏推送
     * true 开启 false 关闭
     **/
    fun enableLockMessage(enable: Boolean) : Unit
    /**
     * 获取锁屏推送是否打开
     * true 打开 false 关闭
     */
    fun isLockMessageEnable(): Boolean
    /**
     * 暂停通知推送
     **/
    fun pauseNotificationPush() : Unit
    /**
     * 继续通知推送
     **/
    fun resumeNotificationPush(): Unit
    /**
     * 获取通知推送开启关闭状态
     * true 为开启 false 为关闭
     **/
    fun isNotificationPushEnable(): Boolean
    /**
     * 暂停进程推送
     **/
    fun pauseProcessPush() : Unit
    /**
     * 继续进程推送
     **/
    fun resumeProcessPush(): Unit
    /**
     * 获取进程推送开启关闭状态
     * true 为开启 false 为关闭
     **/
    fun isProcessPushEnable(): Boolean
    /**
     * 暂停推送
     **/
    fun pausePush() : Unit
    /**
     * 继续推送
     **/
    fun resumePush(): Unit
    /**
     * @param badgeCount:角标数目
     * @param launcherClassName:可选参数 不传时为null
     * @return 是否设置成功
     */
    fun setAppBadgeCount(badgeCount: Int, launcherClassName: String? = null) : Boolean
    /**
     * @param badgeCount:角标数目
     * @param launcherClassName:可选参数 不传时为null
     * @return 是否设置成功
     */
    fun setAppDiffBadgeCount(badgeCount: Int, launcherClassName: String? = null) : Boolean
    /**
     * 获取pushid
     */
    fun getPushDeviceID(): String
}
