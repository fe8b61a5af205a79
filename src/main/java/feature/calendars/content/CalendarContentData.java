package feature.calendars.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The events of a calendar content, in the order they came, with the status of their loading. */
public class CalendarContentData {
    private final List events = new ArrayList();
    /**
     * Never null, since setStatus turns null into an empty string. Not guarded by the lock, unlike
     * the events.
     */
    private String status = "";

    public synchronized void addEvent(Object event) {
        events.add(event);
    }

    public synchronized void clear() {
        events.clear();
    }

    /** A copy of the events. */
    public synchronized List getEvents() {
        // A copy, so callers can iterate while events are still being added.
        return new ArrayList(events);
    }

    public synchronized int size() {
        return events.size();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }
}
