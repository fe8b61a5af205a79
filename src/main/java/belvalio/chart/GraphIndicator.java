package belvalio.chart;

import com.ib.support.indicator.IndicatorType;

/**
 * The indicator a graph shows, if any: whether it is on and where it is drawn.
 */
public class GraphIndicator {

    private boolean m_active;
    private IndicatorType m_type = IndicatorType.UNSET;

    public boolean isActive() { return m_active; }
    public void setActive(boolean active) { m_active = active; }
    public IndicatorType getType() { return m_type; }
    /**
     * Null is stored as UNSET, so getType never returns null.
     */
    public void setType(IndicatorType type) { m_type = type == null ? IndicatorType.UNSET : type; }
}
