package feature.calendars.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The events of one street-events calendar, as read from the service's XML: each event is a map of
 * its named values.
 */
public class CalendarData extends DataResponse {

    /** The data of an empty answer. */
    public static final CalendarData EMPTY = new CalendarData();

    private final List events = new ArrayList();
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void addEvent(Map event) {
        events.add(event);
    }

    /** The events, each a map of its named values. */
    public List getEvents() {
        return Collections.unmodifiableList(events);
    }

    @Override
    public void copyFrom(DataResponse other) {
        super.copyFrom(other);
        // A copy from itself is skipped: clearing first would empty the list before addAll read
        // it.
        if (other instanceof CalendarData && other != this) {
            events.clear();
            // The event maps are shared with the other response, not copied.
            events.addAll(((CalendarData) other).events);
            id = ((CalendarData) other).id;
        }
    }

    @Override
    public String toString() {
        return "CalendarData[id=" + id + ", events=" + events.size() + "]";
    }
}
