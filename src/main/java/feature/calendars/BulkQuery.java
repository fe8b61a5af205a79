package feature.calendars;

import feature.calendars.ui.CalendarEntry;
import feature.values.ResolvedValue;
import feature.values.ValueListener;

import jutils.ProgressCounter;

/**
 * The answer to one entry's load; the last entry to answer completes the whole load. Each entry
 * counts once, whatever it is told.
 */
class BulkQuery implements ValueListener {
    final TimedCalendarLoader owner;
    final ProgressCounter progress;
    final LoadCallback callback;
    final CalendarEntry entry;
    private boolean answered;

    BulkQuery(TimedCalendarLoader owner, ProgressCounter progress, LoadCallback callback, CalendarEntry entry) {
        this.owner = owner;
        this.progress = progress;
        this.callback = callback;
        this.entry = entry;
    }

    /**
     * Only the first answer counts down, so an entry that resets after it has a value cannot count
     * twice.
     */
    private void answer() {
        synchronized (this) {
            if (answered) {
                return;
            }
            answered = true;
        }
        // Completes when the count reaches zero or below, and only once per call that gets there.
        if (progress.countDown() <= 0) {
            callback.onComplete();
        }
    }

    @Override
    public void onValue(ResolvedValue value) {
        answer();
    }

    @Override
    public void onReset() {
        answer();
    }
}
