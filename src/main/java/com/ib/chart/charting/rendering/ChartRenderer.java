package com.ib.chart.charting.rendering;

import org.jfree.chart.renderer.xy.XYItemRenderer;

/**
 * A renderer of a chart pane.
 */
public interface ChartRenderer extends XYItemRenderer {
}
