package app.datepicker;

import com.solmevia.clock.common.view.wheelview.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A date-time picker's state: the selected calendar, kept between minDate and maxDate (by default
 * 1900-01-01 00:00 to 2100-12-31 23:59), and the wheels that show it.
 */
public abstract class DatePickerBase {
    public Calendar calendar;
    public Calendar minDate;
    public Calendar maxDate;

    public final void initialize() {
        calendar = Calendar.getInstance();
        minDate = new GregorianCalendar(1900, Calendar.JANUARY, 1, 0, 0, 0);
        maxDate = new GregorianCalendar(2100, Calendar.DECEMBER, 31, 23, 59, 59);
    }

    /** Days in the month (Calendar.MONTH numbering, 0 to 11) of the year. */
    public static int getDaysInMonth(int year, int month) {
        return new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Brings the selected calendar back between minDate and maxDate. */
    public void refresh() {
        if (calendar.before(minDate)) {
            calendar.setTimeInMillis(minDate.getTimeInMillis());
        } else if (calendar.after(maxDate)) {
            calendar.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    public void setDate(long millis) {
        calendar.setTimeInMillis(millis);
    }

    public void setMinDate(long millis) {
        minDate.setTimeInMillis(millis);
    }

    public void setMaxDate(long millis) {
        maxDate.setTimeInMillis(millis);
    }

    public abstract DatePickerBase configure();

    public abstract DatePickerBase setFormat(int format);

    public abstract DatePickerBase setIs24Hour(boolean is24Hour);

    public abstract DatePickerBase setPicker(int slot, NumberPicker numberPicker);
}
