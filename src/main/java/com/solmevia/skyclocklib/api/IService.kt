package com.solmevia.skyclocklib.api

import androidx.annotation.Keep
import com.solmevia.skyranger.annotation.type.AutoRecover
import com.solmevia.skyranger.annotation.type.ValidityCheck
import com.solmevia.skyranger.annotation.type.VersionCode

/**
 * Data storage interface.
 */
@Keep
@AutoRecover
@ValidityCheck
@VersionCode("1.0.0")
interface IService {

    /**
     * 获取所有闹钟信息
     * @param callBack Obtain the alarm operation callback.
     */
    @Keep
    fun getAllAlarms(callBack: AlarmCallBack)

    /**
     * 获取所有闹钟信息-V2
     * @param callBack Obtain the alarm operation callback.
     */
    @Keep
    fun getAllAlarmsV2(callBack: AlarmCallBackV2)

    /**
     * 添加闹钟
     * @param alarm 闹钟信息
     * @param callBack Callback of op.
     */
    @Keep
    fun addAlarm(alarm: AlarmIpcData, callBack: AlarmCallBack)

    /**
     * 更新闹钟
     * @param alarms 闹钟信息List
     * @param callBack Callback of op.
     */
    @Keep
    fun updateAlarm(alarms: List<AlarmIpcData>, callBack: AlarmCallBack)

    /**
     * 开启/关闭闹钟
     * @param id 闹钟id
     * @param enable 是否开启
     * @param callBack Callback of op.
     */
    @Keep
    fun enableAlarm(id: Int, enable: Boolean, callBack: AlarmCallBack)

    /**
     * 删除闹钟
     * @param id 闹钟id
     * @param callBack Callback of op.
     */
    @Keep
    fun deleteAlarm(id: Int, callBack: AlarmCallBack)

    /**
     * Delete all alarms
     * @param callBack Callback of op.
     */
    @Keep
    fun deleteAllAlarm(callBack: AlarmCallBack)

    /**
     * 获取计时器状态信息
     * @param callBack Obtain the Countdown operation callback.
     */
    @Keep
    fun getCountDownStatus(callBack: CountDownCallBack)
}
