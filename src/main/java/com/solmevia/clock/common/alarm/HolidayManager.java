/*
 * Keeps a shared in-memory list of NetworkHoliday entries and the range of dates it covers.
 * initData fills the list from JSON saved in the holiday store, falls back to the bundled
 * holiday.json asset when that yields nothing, then calls updateNetworkHoliday. A holiday request
 * is made when the last one is over a week old or now lies outside the stored range. The store
 * keys link the steps: saveHolidayData writes what initData and isOutsideHolidayRange read back.
 */
package com.solmevia.clock.common.alarm;

import android.content.Context;
import android.content.res.AssetManager;

import app.clock.helpers.AlarmClockHelper;
import app.log.Logger;

import com.android.app_base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevia.clock.common.model.NetworkHoliday;
import com.solmevia.clock.common.utils.datastore.DataStoreUtil;
import com.solmevia.mscoreclientsdk.MsCoreManager;
import com.solmevia.mscoreclientsdk.api.MsCoreHolidayService;
import com.solmevia.mscoreshare.common.ResettableLazy;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class HolidayManager {
    private static final String DATE_SEPARATOR = "-";
    private static final long ONE_DAY_MILLIS = 86400000;
    /**
     * Seven times ONE_DAY_MILLIS; Math.abs below also triggers a refresh when the stored stamp
     * lies in the future, for example after the clock is moved back.
     */
    private static final long UPDATE_INTERVAL_MILLIS = 604800000;
    private static final String UPDATE_TIME_KEY = "holiday_update_time";
    private static final String DATA_KEY = "holiday_data_json";
    private static final String START_DATE_KEY = "holiday_start_date";
    private static final String END_DATE_KEY = "holiday_end_date";
    private static final String TAG = "HolidayManager";
    private static final String HOLIDAY_JSON_FILE_NAME = "holiday.json";

    /**
     * Backing value for getHolidayList; initData calls clear and addAll on it, so it must hold a
     * mutable list.
     */
    public static final Lazy holidayList$delegate = LazyKt.lazy(HolidayManagerHolidayList.INSTANCE);

    /**
     * No replay and no buffer, so an emitter suspends until current subscribers take the value.
     */
    public static final MutableSharedFlow holidayState = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    @SuppressWarnings("unchecked")
    public static List<NetworkHoliday> getHolidayList() {
        return (List<NetworkHoliday>) holidayList$delegate.getValue();
    }

    @SuppressWarnings("unchecked")
    public static void initData() {
        try {
            String data = (String) DataStoreUtil.getHolidayStore().getData(DATA_KEY, "");
            // An empty string means nothing was saved; data that fails to parse leaves dataList
            // empty, which sends the code to the asset fallback.
            if (data.length() > 0) {
                Type type = new HolidayManagerInitDataType().getType();
                List dataList = new ArrayList();
                try {
                    Object parsed = new Gson().fromJson(data, TypeToken.get(type));
                    if (parsed != null) {
                        dataList = (List<NetworkHoliday>) parsed;
                    }
                } catch (Exception e) {
                    // ignore
                }

                getHolidayList().clear();
                getHolidayList().addAll(dataList);
            }

            // When no data was stored the list is not cleared, so a list filled by an earlier call
            // skips the asset.
            if (getHolidayList().isEmpty()) {
                Context appContext = BaseApplication.Companion.getContext();
                AssetManager assetManager = appContext.getResources().getAssets();
                InputStream inputStream = assetManager.open(HOLIDAY_JSON_FILE_NAME);
                String holidayJson = getStringFromInputStream(inputStream);
                Type type = new HolidayManagerAssetType().getType();
                Object parsed = new Gson().fromJson(holidayJson, TypeToken.get(type));
                List<NetworkHoliday> holidayList = (List<NetworkHoliday>) parsed;
                getHolidayList().clear();
                getHolidayList().addAll(holidayList);
                long startTime = 0;
                long endTime = 0;

                for (NetworkHoliday holiday : getHolidayList()) {
                    long currentTime = AlarmClockHelper.parseDate(holiday.getDate());
                    // Zero marks startTime as unset, so the first date always sets it; for dates
                    // parsed to 30, 10 and 20, start ends at 10 and end at 30.
                    if (startTime == 0L || currentTime < startTime) {
                        startTime = currentTime;
                    }
                    if (endTime < currentTime) {
                        endTime = currentTime;
                    }
                }

                // The range is written only on this asset path; when stored data is used, the
                // saved range stays as it was.
                saveHolidayData(holidayJson, startTime, endTime);
            }

            // Runs on both paths, even after a successful load; the method itself decides whether
            // a request is due.
            updateNetworkHoliday();
        } catch (Throwable throwable) {
            // Any failure here, such as the asset not opening, reaches the caller unchecked
            // instead of being logged.
            throw sneakyThrow(throwable);
        }
    }

    private static String getStringFromInputStream(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String line = bufferedReader.readLine();
                while (line != null) {
                    sb.append(line);
                    line = bufferedReader.readLine();
                }
            } catch (Throwable readError) {
                AlarmClockHelper.closeFinally(bufferedReader, readError);
                throw readError;
            }
            AlarmClockHelper.closeFinally(bufferedReader, null);
        } catch (Throwable error) {
            // A read or close failure is logged, and the text read before it is still returned,
            // possibly empty.
            Logger.error(TAG, "getStringFromInputStream:" + error);
        }
        return sb.toString();
    }

    public static void saveHolidayData(String holidayJson, long startTime, long endTime) {
        DataStoreUtil.getHolidayStore().putData(DATA_KEY, holidayJson);
        DataStoreUtil.getHolidayStore().putData(START_DATE_KEY, startTime);
        // One day is added so the last holiday's whole day counts as inside; a last date parsed to
        // T is stored as T + 86400000.
        DataStoreUtil.getHolidayStore().putData(END_DATE_KEY, endTime + ONE_DAY_MILLIS);
    }

    public static boolean isOutsideHolidayRange() {
        long currentTime = System.currentTimeMillis();
        long startDate = (long) DataStoreUtil.getHolidayStore().getData(START_DATE_KEY, 0L);
        long endDate = (long) DataStoreUtil.getHolidayStore().getData(END_DATE_KEY, 0L);
        // With nothing stored both bounds default to 0, so any current time is past the end and an
        // update is forced.
        if (currentTime < startDate || currentTime > endDate) {
            return true;
        }
        return false;
    }

    public static void updateNetworkHoliday() {
        long lastUpdateTime = (long) DataStoreUtil.getHolidayStore().getData(UPDATE_TIME_KEY, 0L);
        long currentTime = System.currentTimeMillis();
        if (Math.abs(lastUpdateTime - currentTime) > UPDATE_INTERVAL_MILLIS || isOutsideHolidayRange()) {
            Logger.debug(TAG, "getNetworkHoliday:from ms core");
            Function1<Boolean, Unit> callback = HolidayManagerGetNetworkHoliday.INSTANCE;
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);
            // The subtraction runs before the string joins, so in year Y before December this asks
            // for (Y-1)-12-01 up to Y-12-01.
            String fromDate = currentYear - 1 + DATE_SEPARATOR + "12" + DATE_SEPARATOR + "01";
            String toDate = currentYear + DATE_SEPARATOR + "12" + DATE_SEPARATOR + "01";
            // Calendar.MONTH is zero-based and DECEMBER is its last value, so this holds only in
            // December, moving the window to Y-12-01 up to (Y+1)-12-01.
            if (currentMonth >= Calendar.DECEMBER) {
                fromDate = currentYear + DATE_SEPARATOR + "12" + DATE_SEPARATOR + "01";
                toDate = currentYear + 1 + DATE_SEPARATOR + "12" + DATE_SEPARATOR + "01";
            }

            long from = AlarmClockHelper.parseDate(fromDate);
            long to = AlarmClockHelper.parseDate(toDate);
            try {
                ResettableLazy holidayServiceDelegate = MsCoreManager.holidayServiceDelegate;
                MsCoreHolidayService holidayService =
                        (MsCoreHolidayService) holidayServiceDelegate.lazyValue.getValue();
                if (holidayService != null) {
                    holidayService.getHolidays(new Date(from), new Date(to), new HolidayLoadCallback(callback, from, to));
                }
            } catch (Exception e) {
                Logger.error(TAG, "unknow error about holidayService.getHolidays:" + e);
                if (callback != null) {
                    callback.invoke(false);
                }
            }

            // Written whether the request was sent, skipped or failed, so the next try waits a
            // week unless the range check fires.
            DataStoreUtil.getHolidayStore().putData(UPDATE_TIME_KEY, System.currentTimeMillis());
        } else {
            Logger.debug(TAG, "getNetworkHoliday:no need update, or not time out");
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
