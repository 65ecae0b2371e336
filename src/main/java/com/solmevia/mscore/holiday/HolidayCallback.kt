package com.solmevia.mscore.holiday

import androidx.annotation.Keep
import com.solmevia.skyranger.annotation.type.Callback

/**
 * 回调（当调用非阻塞的方法后，需要传入一个回调接口以便托管方回调结果到事件源）
 */
@Callback
@Keep
interface HolidayCallback {

    /**
     * 当查询成功时回调
     *
     * @param data  查询到的节假日信息
     */
    @Keep
    fun onSuccess(data: Map<Int, List<Holiday>>?)

    /**
     * 当查询出错时回调
     *
     * @param e     异常信息
     */
    @Keep
    fun onError(e: Exception?)
}
