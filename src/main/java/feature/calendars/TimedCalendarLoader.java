/*
 * Loads each calendar entry separately under a 20-second timeout. All loads share one progress
 * counter sized to the selection and one wrapped callback that cancels the timer. An empty
 * selection is finished at once.
 */
package feature.calendars;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.SelectableField;

import obtator.jutils.thread.DelayedTask;

import jutils.ProgressCounter;

class TimedCalendarLoader implements CalendarLoadStep {
    @Override
    public void load(SelectableField calendars, ContentGroup contentGroup, LoadCallback callback) {
        if (calendars.isEmpty()) {
            CalendarUtils.finish(callback);
            return;
        }
        int delay = 20000;
        // The timeout handler gets the raw callback, while each entry load reports through the
        // wrapper that cancels this timer.
        DelayedTask timeoutTask = DelayedTask.schedule(delay, new TimeoutHandler(this, callback));
        TimeoutCallback wrapper = new TimeoutCallback(this, timeoutTask, callback);
        // The counter starts at the number of entries, one for each load started below.
        ProgressCounter progress = new ProgressCounter(calendars.size());

        for (int i = 0; i < calendars.size(); ++i) {
            CalendarEntry field = calendars.get(i);
            CalendarUtils.loadEntry(field, new BulkQuery(this, progress, wrapper, field));
        }
    }
}
