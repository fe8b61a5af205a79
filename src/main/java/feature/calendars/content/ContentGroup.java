package feature.calendars.content;

import java.util.ArrayList;
import java.util.List;

import feature.calendars.ui.CalendarEntry;

/**
 * Calendar entries loaded together, such as those of one contract; released once the load ends.
 */
public class ContentGroup {
    private final List<CalendarEntry> entries = new ArrayList<>();

    public synchronized void add(CalendarEntry entry) {
        entries.add(entry);
    }

    public synchronized List<CalendarEntry> getEntries() {
        // A copy, so callers can iterate while entries are added or released.
        return new ArrayList<>(entries);
    }

    public synchronized boolean isEmpty() {
        return entries.isEmpty();
    }

    /** Drops the entries; the group holds none after it. */
    public synchronized void release() {
        entries.clear();
    }
}
