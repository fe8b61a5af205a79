package belvalio.chart;

import cybezo.settings.AdjustableChartColor;

import mivalia.DontObfuscate;

/**
 * Something the user placed on a chart: an axis marker, a line annotation or a text. It belongs
 * to a plot and value axis, has a color and line width and may expire on a date (yyyymmdd).
 */
public abstract class TwsChartMarker implements DontObfuscate {

    private String m_plotId;
    private String m_axisId;
    private AdjustableChartColor m_color;
    /**
     * New markers are 1 wide and movable.
     */
    private float m_lineWidth = 1f;
    private boolean m_movable = true;
    private int m_expiryDate;

    protected TwsChartMarker() {
    }

    protected TwsChartMarker(String plotId) {
        m_plotId = plotId;
    }

    /** Moves the marker to the given data coordinates. */
    public abstract void setPosition(double x, double y);

    /**
     * Subclasses move by overriding setPosition; moveTo only forwards to it.
     */
    public void moveTo(double x, double y) {
        setPosition(x, y);
    }

    public String getPlotId() { return m_plotId; }
    public void setPlotId(String plotId) { m_plotId = plotId; }
    public String getAxisId() { return m_axisId; }
    public void setAxisId(String axisId) { m_axisId = axisId; }
    public AdjustableChartColor getColor() { return m_color; }
    public void setColor(AdjustableChartColor color) { m_color = color; }
    public float getLineWidth() { return m_lineWidth; }
    public void setLineWidth(float lineWidth) { m_lineWidth = lineWidth; }
    public boolean isMovable() { return m_movable; }
    public void setMovable(boolean movable) { m_movable = movable; }
    /** The date (yyyymmdd) after which the marker is dropped; 0 or less for never. */
    public int getExpiryDate() { return m_expiryDate; }
    public void setExpiryDate(int expiryDate) { m_expiryDate = expiryDate; }

    /**
     * This copies only the fields of this class, so a subclass must copy its own fields as well as
     * calling this.
     */
    protected void copyTo(TwsChartMarker other) {
        other.m_plotId = m_plotId;
        other.m_axisId = m_axisId;
        // The colour is copied so the two markers never share one colour object; a null colour
        // stays null.
        other.m_color = m_color == null ? null : m_color.copy();
        other.m_lineWidth = m_lineWidth;
        other.m_movable = m_movable;
        other.m_expiryDate = m_expiryDate;
    }
}
