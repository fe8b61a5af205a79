package feature.calendar;

import java.util.Calendar;

/** Rolls calendar dates to day boundaries. */
public final class DateRoller {

    private DateRoller() {
    }

    /** Rolls the calendar back to the start of its day. */
    public static void roll(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
