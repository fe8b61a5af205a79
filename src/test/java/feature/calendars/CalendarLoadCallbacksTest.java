package feature.calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.SelectableField;
import obtator.jutils.thread.DelayedTask;

public class CalendarLoadCallbacksTest {

    private final StringBuilder heard = new StringBuilder();

    /**
     * Outcomes reaching the caller are appended in order, so a test sees which ones passed and how
     * often.
     */
    private final LoadCallback outer = new LoadCallback() {
        public void onComplete() {
            heard.append("complete;");
        }

        public void onError() {
            heard.append("error;");
        }

        public void onCancel() {
            heard.append("cancel;");
        }
    };

    /**
     * This stub only counts cancelTimer() calls. The other methods do nothing, so nothing is ever
     * scheduled.
     */
    private static class Timer extends DelayedTask {
        int cancels;

        public void restart() {
        }

        public void setScheduled(boolean scheduled) {
        }

        public void cancelTimer() {
            cancels++;
        }

        public void reportProgress(int value, int total) {
        }

        public void setPeriod(int periodMs) {
        }

        public void run() {
        }
    }

    private static CalendarEntry entry() {
        // This entry is built with only nulls yet reports itself as an event.
        return new CalendarEntry(null, null, null) {
            public boolean isEvent() {
                return true;
            }
        };
    }

    @Test
    public void anEmptySelectionCompletesAtOnce() {
        // An empty selection completes synchronously with both loaders; no group or timer is
        // involved.
        new CalendarLoader().load(new SelectableField(), null, outer);
        new TimedCalendarLoader().load(new SelectableField(), null, outer);
        assertEquals("complete;complete;", heard.toString());
    }

    @Test
    public void entriesWithoutAContractFormNoGroupAndTheLoadCompletes() {
        SelectableField calendars = new SelectableField();
        calendars.add(entry());
        // An entry without a contract yields no group, so there is nothing to load and the loader
        // completes at once.
        assertTrue(CalendarUtils.groupEntries(calendars).isEmpty());
        new CalendarLoader().load(calendars, null, outer);
        assertEquals("complete;", heard.toString());
    }

    @Test
    public void onlyTheFirstOutcomePassesAndTheGroupsAreReleasedOnce() {
        ContentGroup group = new ContentGroup();
        group.add(entry());
        Map groups = new HashMap();
        groups.put(1, group);
        OnceCallback once = new OnceCallback(new CalendarLoader(), new SelectableField(), groups, outer);
        // The first outcome, error, is the only one passed on. It also empties the group and the
        // map, and later outcomes neither pass nor release again.
        once.onError();
        once.onComplete();
        once.onCancel();
        assertEquals("error;", heard.toString());
        assertTrue(group.isEmpty());
        assertTrue(groups.isEmpty());
    }

    @Test
    public void theTimeoutWrapperCompletesOnceAndStopsTheTimerEachTime() {
        Timer timer = new Timer();
        TimeoutCallback callback = new TimeoutCallback(new TimedCalendarLoader(), timer, outer);
        // Error and cancel reach nothing outside through this wrapper.
        callback.onError();
        callback.onCancel();
        assertEquals("", heard.toString());
        callback.onComplete();
        // A second complete is not passed on.
        callback.onComplete();
        assertEquals("complete;", heard.toString());
        // Four calls leave two cancels on the timer.
        assertEquals(2, timer.cancels);
    }
}
