/*
 * Declares the update contract: checking for device updates with an INewCallBack and showing the
 * update dialog, checking app updates by target app id with an optional tag, WLAN auto-install and
 * traffic-reminder handling, plus a table of install records that can be queried, inserted and
 * deleted.
 */
package com.solmevia.mscoreclientsdk.api

import android.content.Context
import com.solmevia.appstoreapi.model.InstallMetaParams
import com.solmevia.appstoreserver.callback.DaoCallback
import com.solmevia.skyupgrade.INewCallBack

/**
 * The two checkAppUpdate overloads differ only by the tag; queryInstallList hands its result to
 * the DaoCallback instead of returning a value.
 */
interface MsCoreUpdateService {
    /**
     * 检查设备更新
     * */
    fun isNewVersion(context: Context, calback: INewCallBack)
    /**
     * 显示设备更新弹窗
     * */
    fun showUpdateDialog(context: Context)
    /**
     * 检查APP更新
     */
    fun checkAppUpdate(context: Context, targetAppId: String)
    /**
     * 根据tag检查APP更新
     * */
    fun checkAppUpdate(context: Context, targetAppId: String, tag:Int)
    /**
     * 查询是否WLAN下自动安装
     */
    fun isWlanAutoInstall(targetAppId:String): Boolean
    /**
     * 流量弹窗提醒
     * */
    fun dealTrafficReminder(context: Context, appId:String) : Unit
    /**
     * 查询安装列表
     * @param callback
     */
    fun queryInstallList(callback: DaoCallback): Unit
    /**
     * 插入应用更新数据
     * @param installMetaParams
     */
    fun insertInstallData(installMetaParams: InstallMetaParams): Unit
    /**
     * 删除数据
     * @param targetAppId
     */
    fun deleteInstallData(targetAppId:String): Unit
}
