package belvalio.chart;

import java.awt.Point;
import java.awt.geom.Point2D;

import mivalia.DontObfuscate;

/**
 * The arrow head at one end of a line annotation. Its drawing geometry (tip, direction and the
 * two side points) is set each time it is laid out; selected, hovered and preview are states of
 * the editing tools.
 */
public class ChartArrow implements DontObfuscate {

    /** Length of the head sides, in pixels. */
    private static final double LENGTH = 10;
    /** Angle between the line and each head side. */
    private static final double SPREAD = Math.toRadians(25);

    private TwsChartAnnotation.ArrowType m_type = TwsChartAnnotation.ArrowType.SOLID;
    /**
     * The geometry is transient and rebuilt by layout, so it is not kept when the arrow is
     * serialized.
     */
    private transient Point2D m_tip = new Point2D.Double();
    private transient double m_angle;
    private transient Point2D m_left = new Point2D.Double();
    private transient Point2D m_right = new Point2D.Double();
    private transient boolean m_selected;
    private transient boolean m_hovered;
    private transient boolean m_preview;

    public ChartArrow() {
    }

    public ChartArrow(TwsChartAnnotation.ArrowType type) {
        m_type = type;
    }

    public TwsChartAnnotation.ArrowType getType() { return m_type; }
    public void setType(TwsChartAnnotation.ArrowType type) { m_type = type; }

    /**
     * The tip is kept by reference. Call layout after changing the tip or the angle, because the
     * side points are computed only there.
     */
    public void setTip(Point2D tip) { m_tip = tip; }
    /** The direction, in radians, from the tip along the line. */
    public void setAngle(double angle) { m_angle = angle; }

    /** Computes the two side points from the tip and the direction. */
    public void layout() {
        // Example: tip (0,0) and angle 0 give left ≈ (9.06, -4.23) and right ≈ (9.06, 4.23), from
        // cos 25° ≈ 0.906 and sin 25° ≈ 0.423. With screen y growing down, a positive angle turns
        // clockwise.
        m_left = new Point2D.Double(m_tip.getX() + LENGTH * Math.cos(m_angle - SPREAD),
                m_tip.getY() + LENGTH * Math.sin(m_angle - SPREAD));
        m_right = new Point2D.Double(m_tip.getX() + LENGTH * Math.cos(m_angle + SPREAD),
                m_tip.getY() + LENGTH * Math.sin(m_angle + SPREAD));
    }

    public Point2D getLeftPoint() { return m_left; }
    public Point2D getRightPoint() { return m_right; }

    public boolean isSelected() { return m_selected; }
    public void setSelected(boolean selected) { m_selected = selected; }
    public boolean isHovered() { return m_hovered; }
    public void setHovered(boolean hovered) { m_hovered = hovered; }
    public boolean isPreview() { return m_preview; }

    /** A preview of this arrow with its tip at the pointer. */
    public ChartArrow withPoint(Point point) {
        // Copies the type, angle and states, takes its own tip, and is laid out at once; this
        // arrow is left unchanged.
        ChartArrow preview = new ChartArrow(m_type);
        preview.m_tip = new Point2D.Double(point.getX(), point.getY());
        preview.m_angle = m_angle;
        preview.m_preview = true;
        preview.m_hovered = m_hovered;
        preview.m_selected = m_selected;
        preview.layout();
        return preview;
    }
}
