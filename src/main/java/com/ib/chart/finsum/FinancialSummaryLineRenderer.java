package com.ib.chart.finsum;

import feature.company.fundamentals.ui.FinancialSummaryStyles;

import java.awt.BasicStroke;
import java.awt.Color;

import cybezo.financials.CompanyFinancialsEntryType;

import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/**
 * Renderer of a financial entry (EPS, dividend, revenue): series 0 holds the actual values and is
 * drawn solid, series 1 the forecast values and is drawn dashed, both in the entry's colour and
 * kept out of the legend.
 */
public class FinancialSummaryLineRenderer extends XYLineAndShapeRenderer {

    private final int axisIndex;

    public FinancialSummaryLineRenderer(CompanyFinancialsEntryType entryType) {
        // Lines on, shapes off.
        super(true, false);
        Color color = FinancialSummaryStyles.colorFor(entryType);
        // The cast requires the style's stroke to be a BasicStroke; any other Stroke throws
        // ClassCastException.
        BasicStroke stroke = (BasicStroke) FinancialSummaryStyles.strokeFor(entryType);
        setSeriesPaint(0, color);
        setSeriesStroke(0, stroke);
        setSeriesPaint(1, color);
        // Same width as the actual line, dashed 4 on and 4 off; 10 is the miter limit.
        setSeriesStroke(1, new BasicStroke(stroke.getLineWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
                new float[] {4f, 4f}, 0f));
        this.axisIndex = FinancialSummaryStyles.axisIndexOf(entryType);
    }

    /** The axis (and dataset) index the renderer draws. */
    public int getAxisIndex() {
        return axisIndex;
    }

    @Override
    public boolean isSeriesVisibleInLegend(int series) {
        // Both series, and any others, stay out of the legend.
        return false;
    }
}
