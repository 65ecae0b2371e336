package com.solmevia.mscore.holiday

import androidx.annotation.Keep
import com.solmevia.skyranger.annotation.method.oneway
import com.solmevia.skyranger.annotation.type.ValidityCheck
import java.util.Date

@ValidityCheck
@Keep
interface IHolidayService {

    /**
     * 获取当年的节假日列表
     *
     * @param year      年份
     * @param callback  当查询出结果时回调
     */
    @oneway
    @Keep
    fun getHolidays(year: Date?, callback: HolidayCallback)

    /**
     * 获取某时间段内的节假日列表
     *
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @param callback  当查询出结果时回调
     */
    @oneway
    @Keep
    fun getHolidays(beginDate: Date?, endDate: Date?, callback: HolidayCallback)

    companion object {

        // This is the fully qualified class name of the holiday service implementation. Moving or
        // renaming that class needs this string changed too.
        const val SERVICE_IMPL_NAME = "com.solmevia.mscore.holiday.HolidayService"
    }
}
