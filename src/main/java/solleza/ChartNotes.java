package solleza;

import java.util.Map;
import java.util.TreeMap;

/**
 * Notes a chart keeps by time; a tooltip lists those that fall in the span of a bar.
 */
public class ChartNotes {

    private final TreeMap<Long, String> notes = new TreeMap<>();

    /** Keeps a note for the time, replacing the one kept there before. */
    public synchronized void put(long time, String note) {
        notes.put(time, note);
    }

    /**
     * The notes from start up to (not including) start + duration, one per line; an empty string
     * when none falls in the span.
     */
    public synchronized String describe(long start, long duration) {
        StringBuilder sb = new StringBuilder();
        // A duration of 0 or less still covers the start itself: start 100 with duration 0 spans
        // [100, 101). Each note, the last one too, ends with "<br>".
        for (Map.Entry<Long, String> e : notes.subMap(start, true, start + Math.max(duration, 1), false).entrySet()) {
            sb.append(e.getValue()).append("<br>");
        }
        return sb.toString();
    }
}
