package feature.calendars.content.data;

/**
 * How much of an event's start is known: the date and time, the date only (time not supplied), or
 * nothing (date not supplied).
 */
public enum DateTimeType {
    DATE_TIME(true),
    /**
     * Date known, time not: shown without a time of day.
     */
    TNS(false),
    /**
     * Date not known either; hasTime is false as for TNS.
     */
    DNS(false);

    private final boolean m_hasTime;

    DateTimeType(boolean hasTime) {
        m_hasTime = hasTime;
    }

    /** Whether the start carries a time of day, so it is shown with one. */
    public boolean hasTime() {
        return m_hasTime;
    }
}
