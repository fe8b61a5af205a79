package com.ib.chart.charting.plot;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * Strokes and colours shared by the marks drawn on the plots: plain lines, the dots at the ends of
 * a selected line, and the colour of selection.
 */
public final class PlotStyles {

    /** A plain one-pixel line. */
    public static final Stroke BASIC_STROKE = new BasicStroke(1f);

    /** A wide round stroke that draws a zero-length line as a dot. */
    public static final Stroke POINT_STROKE = new BasicStroke(7f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

    /** The colour of selected marks and of their handles. */
    public static final Color SELECTION_COLOR = new Color(0, 102, 204);

    /**
     * Holds constants only. BasicStroke and Color are immutable, so the plots share these without
     * copying.
     */
    private PlotStyles() {
    }
}
