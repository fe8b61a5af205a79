package com.ib.chart.order;

import jclient.Contract2;
import jclient.FixOrder;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.ChartPlot;

/**
 * An order as the chart sees it: drawn as a price line with glyphs, hit-tested, dragged to a new
 * price. ChartOrder is the one kind.
 */
public interface Order {

    /**
     * Draws the order on the plot with the given colours; the selected glyph is passed in, and may
     * be null.
     */
    void draw(ChartPlot plot, ChartColorMgr colors, ChartContext context, boolean isGlyphActive, OrderGlyph selected);

    /** The glyph under the point, or null. */
    OrderGlyph findGlyphAt(int x, int y);

    /** True while the order is working (shown and selectable). */
    boolean isActive();

    /** The time the order line starts at. */
    long getTime();

    Contract2 getContract();

    String getSymbol();

    AdjustableChartColor getColor(ChartColorMgr colors);

    boolean isScaleOrder();

    boolean isDraggable();

    /** The scale level (top, bottom, starting) under the point, or null. */
    FixOrder.ScalePriceType getScalePriceType(int x, int y);

    /** Moves the order (or one scale level of it) to the price. */
    void setPrice(double price, boolean display, FixOrder.ScalePriceType scalePriceType, boolean wrap);

    /** The colour context the order is drawn with. */
    void setContext(ChartContext context);

    /** The chart session's context; the colour context is handed on when the session gives one. */
    default void setContext(solleza.ChartContext context) {
        // Any other session context is ignored, and the colour context stays as it was.
        if (context instanceof ChartContext) {
            setContext((ChartContext) context);
        }
    }
}
