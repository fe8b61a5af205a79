package solleza.xml;

import java.util.Objects;

import mivalia.DontObfuscate;

import solleza.SymbolClassifier;

/**
 * An event of a history result: a bar, a tick, a gap, an open or a close. Its start time is kept
 * as the text the server sends (yyyyMMdd-HH:mm:ss); the time in millis is read from it on demand.
 */
public abstract class Event implements DontObfuscate {

    private String m_startTime;
    /** Long.MAX_VALUE while the start time has not been read. */
    private transient long startMillis = Long.MAX_VALUE;

    public String getStartTime() {
        return m_startTime;
    }

    public void setStartTime(String startTime) {
        m_startTime = startTime;
        // Resets the cached millis so the next getStartMillis parses the new text.
        startMillis = Long.MAX_VALUE;
    }

    /** The start time text, which orders events by time. */
    public String getDateTime() {
        return getStartTime();
    }

    public long getStartMillis() {
        // Parses once and caches the result; with no start time the sentinel Long.MAX_VALUE comes
        // back.
        if (startMillis == Long.MAX_VALUE && m_startTime != null) {
            startMillis = SymbolClassifier.parseTime(m_startTime);
        }
        return startMillis;
    }

    /** The time of the event; the start unless a subclass knows better. */
    public long getTime() {
        return getStartMillis();
    }

    public long getTimestamp() {
        return getEventTime();
    }

    /** The time the event happened: its own time when set, else its start. */
    public long getEventTime() {
        long t = getTime();
        // A time of Long.MAX_VALUE counts as unset, so the start is used instead.
        return t != Long.MAX_VALUE ? t : getStartMillis();
    }

    /** True when the other event starts at the same time. */
    public boolean sameEventAs(Event other) {
        return other != null && Objects.equals(getStartTime(), other.getStartTime());
    }

    protected void copyEventFrom(Event other) {
        m_startTime = other.m_startTime;
        // The cached millis are copied too, so the copy need not parse again.
        startMillis = other.startMillis;
    }

    @Override
    public int hashCode() {
        // Hashes the start time alone; a null start time hashes to 0.
        return Objects.hashCode(m_startTime);
    }
}
