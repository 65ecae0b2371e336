/*
 * Declares account, device and authorization calls. Calls that take a callback return nothing and
 * report through it, while queries such as isLogin, getAccountInfo and getDevices answer directly.
 * Listeners come in add/remove pairs, and auth listeners are additionally tied to a clientId.
 */
package com.solmevia.mscoreshare.api

import android.app.Activity
import android.content.Context

import androidx.annotation.Keep

import com.solmevia.accountbase.AccountInfoResult
import com.solmevia.accountbase.IAccountListener
import com.solmevia.accountbase.IAuthListener
import com.solmevia.accountbase.ICommonCallback
import com.solmevia.accountbase.ILoginCallback
import com.solmevia.accountbase.IPwdVerifyCallback
import com.solmevia.accountbase.device.DeviceInfo
import com.solmevia.accountbase.device.IDeviceCallback
import com.solmevia.accountbase.device.IDeviceListener
import com.solmevia.accountbase.device.UserDevices

interface MsCoreAccountService {
    /**
     * Returns nothing, so the verification outcome reaches the caller only through the callback.
     */
    @Keep
    fun verifyPwd(
        activity: Activity, account: String, password: String, callback: IPwdVerifyCallback
    )

    @Keep
    fun isLogin(): Boolean

    //显示登录页面，登录成功后，回调又登录AID
    @Keep
    fun login(activity: Activity, clientId: String, callback: ILoginCallback)

    /**
     * Same callback type as the other login, but with no Activity argument.
     */
    @Keep
    fun login(clientId: String, callback: ILoginCallback)

    //查询账号信息
    @Keep
    fun getAccountInfo(): AccountInfoResult

    //查询接口hash
    @Keep
    fun getToken(appId: String): String

    //查询登录虚拟AID
    @Keep
    fun getVirtualAID(): String

    //查询登录AID
    @Keep
    fun getAccountId(): String

    //查询登录头像存放的url地址
    @Keep
    fun getAccountAvatar(): String

    //注册跨进程登录信息变化监听
    @Keep
    fun addAccountListener(listener: IAccountListener)

    /**
     * Counterpart of addAccountListener.
     */
    @Keep
    fun removeAccountListener(listener: IAccountListener)

    /**
     * getCert, bindDevice, unbindDevice and updateDevice each return nothing and report through an
     * IDeviceCallback.
     */
    @Keep
    fun getCert(clientId: String, callback: IDeviceCallback)

    @Keep
    fun bindDevice(token: String, aid: String, info: DeviceInfo, callback: IDeviceCallback)

    @Keep
    fun unbindDevice(info: DeviceInfo, callback: IDeviceCallback)

    @Keep
    fun updateDevice(info: DeviceInfo, callback: IDeviceCallback)

    /**
     * Answers synchronously, unlike the device calls above.
     */
    @Keep
    fun getDevices(): UserDevices

    @Keep
    fun addDeviceListener(listener: IDeviceListener)

    @Keep
    fun removeDeviceListener(listener: IDeviceListener)

    @Keep
    fun addAuthListener(clientId: String, listener: IAuthListener)

    /**
     * Removal takes the clientId as well as the listener, mirroring addAuthListener.
     */
    @Keep
    fun removeAuthListener(clientId: String, listener: IAuthListener)

    /**
     * Takes an appId, like getToken, whereas showAuth and the auth listener calls take a clientId.
     */
    @Keep
    fun isAuthorized(appId: String): Boolean

    /**
     * Needs only a Context, not the Activity that verifyPwd and the first login take.
     */
    @Keep
    fun showAuth(context: Context, clientId:String, callback: ICommonCallback, redirectUri:String, scope: String)

    @Keep
    fun queryLoginTicket(clientId: String, token: String, callback: ICommonCallback)

    /**
     * Maps a client SDK version string to an integer version, like
     * MsCoreInitService.getMsCoreApkVersion does with a package name added.
     */
    @Keep
    fun getAccountApkVersion(clientSdkVersion: String): Int
}
