package com.ib.chart.charting.axis;

import java.awt.Font;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

/**
 * The look of an axis that AxisTickUtil draws the ticks and tick labels of: fonts, insets, paints
 * and which tick marks are shown. The JFreeChart value axes already have most of these getters.
 */
public interface AxisStyle {

    boolean isTickLabelsVisible();

    Font getTickLabelFont();

    /** The font of the major tick labels when there are minor ticks too; null for the tick label font. */
    Font getMajorTickLabelFont();

    Paint getTickLabelPaint();

    RectangleInsets getTickLabelInsets();

    boolean isVerticalTickLabels();

    /** Whether tick marks are drawn. */
    boolean isTickMarkShown();

    /** Whether the marks of major ticks are drawn even when other tick marks are not. */
    boolean isMajorTickMarkShown();

    /**
     * Both lengths are in Java2D units: inside reaches into the data area, outside points away
     * from it.
     */
    float getTickMarkInsideLength();

    float getTickMarkOutsideLength();

    Paint getTickMarkPaint();

    Stroke getTickMarkStroke();

    /**
     * Maps a data value to its pixel position along the edge of the area.
     */
    double valueToJava2D(double value, Rectangle2D area, RectangleEdge edge);
}
