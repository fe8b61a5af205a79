package belvalio.chart;

/**
 * The direction of a chart marker line: horizontal at a value, vertical at a time, or a range
 * (a band between two values). The chart puts a marker of RANGE's name on its value axis, and
 * every other on its time axis: a horizontal line, such as an order's or a price alert's, has
 * that name too.
 */
public enum TwsMarkerDirection {
    /**
     * getName and toString give the same text for HORIZONTAL and RANGE.
     */
    HORIZONTAL("range"),
    VERTICAL("vertical"),
    RANGE("range");

    /**
     * Used where a marker's direction isn't given.
     */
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
