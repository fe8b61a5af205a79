package feature.calendars.content;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One loaded calendar content: its key, its data, and the listeners told each time the data
 * changes.
 */
public class CalendarContentHandle {
    private final CalendarKey key;
    private final CalendarContentData data = new CalendarContentData();
    /**
     * Copy-on-write, so fireChanged can run while listeners add or remove themselves, even from
     * inside contentChanged.
     */
    private final CopyOnWriteArrayList<ContentListener> listeners = new CopyOnWriteArrayList<ContentListener>();

    public CalendarContentHandle(CalendarKey key) {
        this.key = key;
    }

    public CalendarKey getKey() {
        return key;
    }

    public CalendarContentData getData() {
        return data;
    }

    public void addListener(ContentListener listener) {
        // A listener added twice is kept once and told once.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ContentListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the data changed. */
    public void fireChanged() {
        for (ContentListener listener : listeners) {
            listener.contentChanged(this);
        }
    }
}
