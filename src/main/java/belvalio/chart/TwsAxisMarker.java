package belvalio.chart;

/**
 * A marker line at a value of an axis, or a band between two values.
 */
public class TwsAxisMarker extends TwsChartMarker {

    private double m_value;
    private double m_endValue;
    private TwsMarkerDirection m_direction = TwsMarkerDirection.DEFAULT;
    private String m_label;
    private boolean m_labelShown = true;
    private boolean m_pinned;
    private boolean m_alert;
    private boolean m_triggered;

    public TwsAxisMarker() {
    }

    public TwsAxisMarker(String plotId, double value, TwsMarkerDirection direction) {
        super(plotId);
        m_value = value;
        // The end is set equal to the start, so the marker begins as a line unless its direction
        // is RANGE.
        m_endValue = value;
        m_direction = direction;
    }

    /** Places the marker from start to end; equal values give a line, others a band. */
    public void setPosition(double start, double end) {
        // This overrides the base setPosition(x, y), so moveTo on an axis marker takes its two
        // numbers as start and end, not as x and y.
        m_value = start;
        m_endValue = end;
    }

    public double getValue() { return m_value; }
    public double getEndValue() { return m_endValue; }
    /**
     * A RANGE marker counts as a band even with equal ends. Any other direction is a band only
     * when the ends differ: 5 and 5 give a line, 5 and 7 a band.
     */
    public boolean isBand() { return m_direction == TwsMarkerDirection.RANGE || m_endValue != m_value; }
    public TwsMarkerDirection getDirection() { return m_direction; }
    public void setDirection(TwsMarkerDirection direction) { m_direction = direction; }
    public String getLabel() { return m_label; }
    public void setLabel(String label) { m_label = label; }
    public boolean isLabelShown() { return m_labelShown; }
    public void setLabelShown(boolean shown) { m_labelShown = shown; }
    public boolean isPinned() { return m_pinned; }
    public void setPinned(boolean pinned) { m_pinned = pinned; }
    /** True when the marker is the line of a price alert. */
    public boolean isAlert() { return m_alert; }
    public void setAlert(boolean alert) { m_alert = alert; }
    /** Whether the alert of the marker has triggered. */
    public boolean isTriggered() { return m_triggered; }
    public void setTriggerState(boolean triggered) { m_triggered = triggered; }
}
