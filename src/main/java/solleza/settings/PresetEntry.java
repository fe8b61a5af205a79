package solleza.settings;

import solleza.data.DurationParser;

/**
 * A preset bar size: a count of one unit, such as "5 mins". Calendar entries (week and longer)
 * don't have a fixed length.
 */
class PresetEntry extends TimeInterval {

    /**
     * Id of the preset, stored by TimePeriodData and looked up by findBySize.
     */
    private final int m_kind;
    private final int m_count;
    private final DurationParser m_unit;
    private final boolean m_calendar;

    PresetEntry(int kind, int count, DurationParser unit, boolean calendar) {
        m_kind = kind;
        m_count = count;
        m_unit = unit;
        m_calendar = calendar;
    }

    public int getKind() {
        return m_kind;
    }

    public String getName() {
        // A count of 1 takes the singular unit name and any other count the plural; for example, 5
        // with MINUTE gives "5 " followed by the plural name.
        return m_count + " " + (m_count == 1 ? m_unit.getSingularName(true) : m_unit.getPluralName(true));
    }

    public String getPluralName() {
        return getName();
    }

    public boolean isCalendar() {
        return m_calendar;
    }

    public long getMillis() {
        // The int count is widened to long before the multiply, so four hours is 4 times the
        // hour's millis, computed in long.
        return m_count * m_unit.getMillis();
    }

    public DurationParser getUnit() {
        return m_unit;
    }

    public String toString() {
        return getName();
    }
}
