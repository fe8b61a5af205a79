package obtator.jutils;

import java.util.Calendar;

/**
 * Told when the calendar date changes (at midnight, local time).
 */
public interface DateChangeListener {
    /**
     * Implementations receive the changed date as a Calendar.
     */
    void onDateChange(Calendar now);
}
