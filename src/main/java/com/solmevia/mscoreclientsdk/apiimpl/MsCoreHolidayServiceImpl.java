/*
 * Exposes holiday queries to clients by passing a date range or a single date, plus the callback,
 * to an IHolidayService held in holidayService. Results arrive only through the callback: when the
 * service field is null the call returns and the callback is never invoked, and when the service
 * throws IPCException the error is logged and handed to callback.onError. Other exception types
 * are not caught and reach the caller.
 */
package com.solmevia.mscoreclientsdk.apiimpl;

import com.solmevia.mscore.holiday.HolidayCallback;
import com.solmevia.mscore.holiday.IHolidayService;
import com.solmevia.mscoreclientsdk.api.MsCoreHolidayService;
import com.solmevia.skyranger.exception.IPCException;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import app.log.Logger;

import lifecycle.restart.Restartable;

public final class MsCoreHolidayServiceImpl implements MsCoreHolidayService, Restartable {
    public IHolidayService holidayService;
    public static final Lazy<MsCoreHolidayServiceImpl> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, MsCoreHolidayServiceFactory.INSTANCE);

    public static MsCoreHolidayServiceImpl getInstance() {
        return instance.getValue();
    }

    @Override
    public void getHolidays(Date startDate, Date endDate, HolidayCallback holidayCallback) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(holidayCallback, "callback");
        // Only IPCException is caught; onError is then invoked directly, on the calling thread,
        // after the error is logged.
        try {
            IHolidayService iHolidayService = this.holidayService;
            if (iHolidayService != null) {
                iHolidayService.getHolidays(startDate, endDate, holidayCallback);
            }
        } catch (IPCException e) {
            Logger.errorThrowable("MsCoreHolidayServiceImpl", e);
            holidayCallback.onError(e);
        }
    }

    @Override
    public void getHolidays(Date year, HolidayCallback holidayCallback) {
        // Same flow as the range overload, keyed by the single Date named year.
        Intrinsics.checkNotNullParameter(year, "year");
        Intrinsics.checkNotNullParameter(holidayCallback, "callback");
        try {
            IHolidayService iHolidayService = this.holidayService;
            if (iHolidayService != null) {
                iHolidayService.getHolidays(year, holidayCallback);
            }
        } catch (IPCException e) {
            Logger.errorThrowable("MsCoreHolidayServiceImpl", e);
            holidayCallback.onError(e);
        }
    }

    @Override
    public void reStart() {
    }

}
