package belvalio.chart;

/**
 * The direction of a chart marker line: horizontal at a value, vertical at a time, or a range
 * (a band between two values).
 */
public enum TwsMarkerDirection {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical"),
    RANGE("range");

    public static final TwsMarkerDirection DEFAULT = HORIZONTAL;

    private final String m_name;

    TwsMarkerDirection(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public String toString() {
        return m_name;
    }
}
