package com.solmevia.mscore.holiday;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the holiday service of the MsCore core service app (reached through its
 * com.solmevia.mscoreservice.RemoteProvider): answers from the holiday data it is given with
 * setHolidays, grouped by year as the real service does.
 */
public final class HolidayService implements IHolidayService {

    private static final HolidayService INSTANCE = new HolidayService();

    private static volatile List<Holiday> holidays = new ArrayList<>();

    public static HolidayService getInstance() {
        return INSTANCE;
    }

    /** The holidays and swapped workdays that the service answers from. */
    public static void setHolidays(List<Holiday> data) {
        holidays = new ArrayList<>(data);
    }

    @Override
    public void getHolidays(Date year, HolidayCallback callback) {
        Calendar begin = Calendar.getInstance();
        begin.setTime(year);
        begin.set(begin.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        Calendar end = (Calendar) begin.clone();
        end.add(Calendar.YEAR, 1);
        getHolidays(begin.getTime(), end.getTime(), callback);
    }

    @Override
    public void getHolidays(Date beginDate, Date endDate, HolidayCallback callback) {
        Map<Integer, List<Holiday>> byYear = new LinkedHashMap<>();
        for (Holiday holiday : holidays) {
            Date date = holiday.getDate();
            if (!date.before(beginDate) && date.before(endDate)) {
                byYear.computeIfAbsent(holiday.getCalendar().get(Calendar.YEAR), y -> new ArrayList<>()).add(holiday);
            }
        }
        callback.onSuccess(byYear);
    }
}
