package belvalio.chart;

import mivalia.DontObfuscate;

/**
 * The direction of a chart marker line: horizontal at a value, vertical at a time, or a range
 * (a band between two values).
 */
public final class TwsMarkerDirection implements DontObfuscate {

    public static final TwsMarkerDirection HORIZONTAL = new TwsMarkerDirection("horizontal");
    public static final TwsMarkerDirection VERTICAL = new TwsMarkerDirection("vertical");
    public static final TwsMarkerDirection RANGE = new TwsMarkerDirection("range");
    public static final TwsMarkerDirection DEFAULT = HORIZONTAL;

    private String m_name;

    public TwsMarkerDirection() {
    }

    private TwsMarkerDirection(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public String toString() {
        return m_name;
    }
}
