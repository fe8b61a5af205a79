package solleza.settings;

import solleza.data.DurationParser;

/**
 * The entry that stands for "no preset chosen": it has no length, is never snapped to and sorts
 * before every preset.
 */
class FallbackEntry extends TimeInterval {

    private final String m_name;

    FallbackEntry(String name) {
        m_name = name;
    }

    /**
     * Kind 0 is what TimePeriodData.hasInterval reads as "no interval".
     */
    public int getKind() {
        return 0;
    }

    public String getName() {
        // A null name shows as an empty string.
        return m_name == null ? "" : m_name;
    }

    public String getPluralName() {
        return getName();
    }

    public boolean isCalendar() {
        return false;
    }

    public boolean isSnapping() {
        return false;
    }

    /**
     * Zero length, so it sorts before every preset.
     */
    public long getMillis() {
        return 0;
    }

    /**
     * Gives SECOND so callers always get a unit.
     */
    public DurationParser getUnit() {
        return DurationParser.SECOND;
    }

    public String toString() {
        return getName();
    }
}
