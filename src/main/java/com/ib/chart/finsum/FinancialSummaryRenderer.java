package com.ib.chart.finsum;

import feature.company.fundamentals.ui.FinancialSummaryStyles;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.geom.Rectangle2D;

import cybezo.financials.CompanyFinancialsEntryType;

import org.jfree.chart.renderer.xy.DeviationRenderer;

/**
 * Stock price renderer: a single series drawn as a line with its area filled below, and kept out
 * of the legend.
 */
public class FinancialSummaryRenderer extends DeviationRenderer {


    /**
     * The gradient starts at height/1.3, about 77% down the area. For example, a height of 260
     * starts the colour at y=200 and reaches black at y=260.
     */
    private static final double GRADIENT_RATIO = 1.3;

    private final Color baseColor;
    private final int axisIndex;
    /**
     * This caches the last data area so the gradient is rebuilt only when the area changes. It
     * starts empty, so the first real call always builds it.
     */
    private final Rectangle2D bounds = new Rectangle2D.Float();

    /**
     * @return The axis index this renderer applies to (corresponds to a series index on the plot).
     */
    public int getAxisIndex() {
        return axisIndex;
    }

    @Override
    public boolean isSeriesVisibleInLegend(int series) {
        return false;
    }

    public FinancialSummaryRenderer(CompanyFinancialsEntryType entryType) {
        // Shape and line visibility flags for the deviation renderer.
        super(true, false);
        this.setSeriesStroke(0, FinancialSummaryStyles.strokeFor(entryType));
        this.setSeriesPaint(0, FinancialSummaryStyles.colorFor(entryType));
        this.baseColor = FinancialSummaryStyles.colorFor(entryType);
        this.axisIndex = FinancialSummaryStyles.axisIndexOf(entryType);
    }

    /**
     * Updates the gradient fill to span the given data area.
     *
     * @param dataArea the current data area (in Java2D coordinates)
     */
    public void updateGradientFill(Rectangle2D dataArea) {
        if (bounds.equals(dataArea)) return;
        bounds.setRect(dataArea);
        // The gradient is vertical, with x fixed at 0. Its y values are heights only and ignore
        // the area's top offset, so it is anchored to y=0, not to the area's top.
        GradientPaint fill = new GradientPaint(0, (float) (bounds.getHeight() / GRADIENT_RATIO), baseColor, 0, (float) bounds.getHeight(), Color.BLACK);
        setSeriesFillPaint(0, fill);
    }

}
