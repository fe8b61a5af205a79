package com.ib.chart.charting.rendering;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.ui.RectangleEdge;

import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.tooltip.TooltipConfig;

/**
 * How the renderers of a chart pane draw its bars: the bar size (one interval of the chart), the
 * padding right of the data, whether the last bar is partial, the tooltips, and per plot the
 * screen regions of what was drawn, kept for hit testing.
 */
public class ChartDataset implements TooltipSettings {
    /** Share of an interval a bar covers; the rest is the gap between bars. */
    private static final double BAR_SHARE = 0.7;

    private final TooltipConfig tooltipConfig;
    private final long intervalMillis;
    private final boolean partial;
    private final Map<String, List> regions = new HashMap<String, List>();

    public ChartDataset(TooltipConfig tooltipConfig, long intervalMillis, boolean partial) {
        this.tooltipConfig = tooltipConfig;
        // intervalMillis is one bar in ms. A value of 0 makes the offset 0 and every bar one pixel
        // wide.
        this.intervalMillis = intervalMillis;
        this.partial = partial;
    }

    public TooltipConfig getTooltipConfig() {
        return tooltipConfig;
    }

    /**
     * Returns the same config as getTooltipConfig.
     */
    public TooltipConfig getToolTipGenerator() {
        return tooltipConfig;
    }

    /** The pixels left free right of the data. */
    public int getPadding() {
        // The same for every dataset: the chart's default padding, not set per instance.
        return ChartPlot.DEFAULT_PADDING;
    }

    /** Markers draw their labels themselves unless the plot hides them. */
    public boolean isLabelsEnabled() {
        return true;
    }

    /** The last bar is still being built (live data). */
    public boolean isPartial() {
        return partial;
    }

    /** Every bar is drawn with its own stroke only when partial or updating. */
    public boolean useItemStroke() {
        return false;
    }

    /** No period of the chart is hidden. */
    public boolean isHidden(Object period) {
        return false;
    }

    /** True when nothing is drawn at the time: it lies in a hidden period. */
    public boolean shouldSkip(long time) {
        // Always false here, because isHidden is; a subclass that overrides isHidden changes this.
        return isHidden(Long.valueOf(time));
    }

    /** The regions drawn on the plot so far, made on first use. */
    public synchronized List getRegionList(String plotName) {
        // Synchronized, so concurrent first calls share one list. The list itself is not
        // synchronized.
        List list = regions.get(plotName);
        if (list == null) {
            list = new ArrayList();
            regions.put(plotName, list);
        }
        return list;
    }

    /** The pixels bars are shifted by so they stand centred on their interval: half an interval. */
    public int computeOffset(Rectangle2D dataArea, ValueAxis domainAxis) {
        // For example, an interval 15 pixels wide gives an offset of 7, because the cast
        // truncates.
        return (int) (intervalWidth(dataArea, domainAxis) / 2);
    }

    private double intervalWidth(Rectangle2D dataArea, ValueAxis domainAxis) {
        double lower = domainAxis.getLowerBound();
        double x0 = domainAxis.valueToJava2D(lower, dataArea, RectangleEdge.BOTTOM);
        // Measured from the lower bound; on a linear axis every start gives the same width. abs
        // keeps the width positive on an inverted axis.
        double x1 = domainAxis.valueToJava2D(lower + intervalMillis, dataArea, RectangleEdge.BOTTOM);
        return Math.abs(x1 - x0);
    }

    /** The width in pixels of one bar: its share of one interval, at least one pixel. */
    public int calculateBarWidth(Rectangle2D dataArea, ValueAxis domainAxis) {
        // For example, a 20-pixel interval gives 14 pixels. Below about 1.43 pixels the cast gives
        // 0, which is raised to 1.
        return Math.max(1, (int) (intervalWidth(dataArea, domainAxis) * BAR_SHARE));
    }
}
