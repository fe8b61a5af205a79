package belvalio.chart;

import java.awt.geom.Point2D;

/**
 * A line drawn on a chart from (x1, y1) to (x2, y2) in data coordinates, with an optional arrow
 * head at each end.
 */
public class TwsChartAnnotation extends TwsChartMarker {

    /** The kind of arrow head. */
    public enum ArrowType {
        LINE,
        SOLID
    }

    /** One end of the line. */
    public enum ArrowEnd {
        P1,
        P2;

        /** The arrow at this end of the annotation, or null when that end has no head. */
        public ChartArrow access(TwsChartAnnotation annotation) {
            // Because the enum is nested in the annotation, it reads and writes the private arrow
            // fields directly.
            return this == P1 ? annotation.m_startArrow : annotation.m_endArrow;
        }

        /** Puts the arrow (or none, for null) at this end of the annotation. */
        public void modify(TwsChartAnnotation annotation, ChartArrow arrow) {
            if (this == P1) {
                annotation.m_startArrow = arrow;
            } else {
                annotation.m_endArrow = arrow;
            }
        }

        /** True when this end of the annotation has an arrow head. */
        public boolean hasArrow(TwsChartAnnotation annotation) {
            return access(annotation) != null;
        }
    }

    private double m_x1;
    private double m_y1;
    private double m_x2;
    private double m_y2;
    private ChartArrow m_startArrow;
    private ChartArrow m_endArrow;

    public TwsChartAnnotation() {
    }

    public TwsChartAnnotation(String plotId, double x1, double y1, double x2, double y2, boolean arrow) {
        super(plotId);
        setPoints(x1, y1, x2, y2);
        // The flag puts a SOLID head at the end point only; the start stays plain.
        if (arrow) {
            m_endArrow = new ChartArrow(ArrowType.SOLID);
        }
    }

    public double getX1() { return m_x1; }
    public double getY1() { return m_y1; }
    public double getX2() { return m_x2; }
    public double getY2() { return m_y2; }

    public void setPoints(double x1, double y1, double x2, double y2) {
        m_x1 = x1;
        m_y1 = y1;
        m_x2 = x2;
        m_y2 = y2;
    }

    public void setCoordinates(double x1, double y1, double x2, double y2) {
        setPoints(x1, y1, x2, y2);
    }

    /** Moves the line so that it starts at (x, y), keeping its length and slope. */
    public void setPosition(double x, double y) {
        // For example, (1, 2)-(4, 6) moved to (10, 10) gives dx 9 and dy 8, so the line becomes
        // (10, 10)-(13, 14).
        double dx = x - m_x1;
        double dy = y - m_y1;
        setPoints(m_x1 + dx, m_y1 + dy, m_x2 + dx, m_y2 + dy);
    }

    public Point2D getStartPoint() {
        return new Point2D.Double(m_x1, m_y1);
    }

    public Point2D getEndPoint() {
        return new Point2D.Double(m_x2, m_y2);
    }

    /** The end that stays in place while the other is dragged: the start. */
    public Point2D getAnchor() {
        return getStartPoint();
    }

    /** The end farther from the dragged point, around which the line turns. */
    public Point2D getDragPivot(Point2D dragPoint) {
        Point2D start = getStartPoint();
        Point2D end = getEndPoint();
        // A drag exactly halfway counts as nearer the start, so the end becomes the pivot. With
        // start (0, 0) and end (10, 0), a drag at (5, 0) turns about (10, 0).
        return dragPoint.distance(start) <= dragPoint.distance(end) ? end : start;
    }

    public boolean hasArrow() {
        return m_startArrow != null || m_endArrow != null;
    }

    public TwsChartAnnotation copy() {
        TwsChartAnnotation copy = new TwsChartAnnotation();
        // The base copies plot, axis, colour, width, movability and expiry; the points and arrows
        // are copied below.
        copyTo(copy);
        copy.setPoints(m_x1, m_y1, m_x2, m_y2);
        // New arrows of the same type are made, so changing an arrow on the copy leaves this
        // annotation's arrows alone.
        copy.m_startArrow = m_startArrow == null ? null : new ChartArrow(m_startArrow.getType());
        copy.m_endArrow = m_endArrow == null ? null : new ChartArrow(m_endArrow.getType());
        return copy;
    }
}
