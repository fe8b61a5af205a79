package veldaren.dayofweek;

import java.util.Calendar;

import obtator.jutils.DateChangeListener;

/**
 * Maps the weekdays of the selection to their dates again when the date changes.
 */
class CalendarChangeListener implements DateChangeListener {
    final DayOfWeekSelection selection;

    CalendarChangeListener(DayOfWeekSelection selection) {
        this.selection = selection;
    }

    @Override
    public void onDateChange(Calendar now) {
        // The given time is not used; refreshDates works from the selection alone.
        DayOfWeekSelection.refreshDates(selection);
    }
}
