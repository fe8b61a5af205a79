/*
 * Gives the financial-summary chart a fixed drawing size and one accepted colour style, and makes
 * refresh a no-op for subclasses.
 */
package com.ib.chart.finsum;

import java.awt.Color;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.StringUtils;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

public class FinsumChartPanel extends ChartPanel {
    private static final int chartWidth = 1000;
    private static final int chartHeight = 210;

    public FinsumChartPanel(JFreeChart chart) {
        // Preferred, minimum-draw and maximum-draw sizes are all 1000 by 210, so ChartPanel always
        // lays out the chart at that size and scales it to the panel. Buffering, the properties,
        // save and print menu items and zoom are off, and tooltips are on.
        super(chart, chartWidth, chartHeight, chartWidth, chartHeight, chartWidth, chartHeight,
                false, false, false, false, false, true);
    }

    public void refresh() {
        // Do nothing
    }

    public void applyColorScheme(WintabColorSchemaStyle style) {
        // IBIS_BLACK sets a black background and returns. Any other style, or IBIS_BLACK while
        // FinancialsChart.controlFlag is set, reaches the error report.
        if (WintabColorSchemaStyle.IBIS_BLACK == style) {
            setBackground(Color.BLACK);
            if (!FinancialsChart.controlFlag) {
                return;
            }
        }
        StringUtils.reportError("Unexpected color schema style");
    }
}
