package com.ib.chart.charting.plot;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.rendering.ChartLabelRenderer;

import belvalio.chart.TwsGraphSettings;

/**
 * The label written at the top left of the histogram plot. Clicking it turns the histogram off
 * in the graph settings and rebuilds the chart without it.
 */
class PlotLabelOverlay extends PlotOverlay {
    private static final int MARGIN = 4;
    final ChartPlot settings;

    PlotLabelOverlay(ChartPlot settings, String label) {
        super(null, label);
        this.settings = settings;
    }

    @Override
    public void paintOverlay() {
        // Turns the histogram off, then rebuilds the main plot.
        TwsGraphSettings gs = ChartPlot.accessGraphSettings(settings);
        if (gs != null) {
            gs.setShowHistogram(false);
        }
        // The rebuild runs even when no graph settings were found.
        ChartPlot.accessMainPlot(settings).rebuild();
    }

    /** The text's bounds with its baseline placed MARGIN pixels inside the top left corner. */
    @Override
    protected Rectangle2D computeArea() {
        Graphics2D g = getGraphics();
        Rectangle2D area = getArea();
        // Before the graphics or area are set, the hit area is empty, so the label cannot be hit.
        if (g == null || area == null) {
            return new Rectangle2D.Double();
        }
        Rectangle2D text = g.getFontMetrics().getStringBounds(getLabel(), g);
        // Uses the same baseline as drawContent, so the hit area matches the drawn text.
        return ChartLabelRenderer.positionAt(text, baseX(area), baseY(area, text));
    }

    @Override
    protected void drawContent() {
        Rectangle2D area = getArea();
        // No null check here, unlike computeArea: the graphics and area must be set before
        // drawing.
        Rectangle2D text = getGraphics().getFontMetrics().getStringBounds(getLabel(), getGraphics());
        ChartLabelRenderer.drawAntialiasedString(getGraphics(), getLabel(), baseX(area), baseY(area, text));
    }

    private static int baseX(Rectangle2D area) {
        // The cast truncates the left edge before the margin is added. For example, 10.7 gives 14.
        return (int) area.getMinX() + MARGIN;
    }

    /** String bounds start above the baseline, so the baseline sits the text's ascent lower. */
    private static int baseY(Rectangle2D area, Rectangle2D text) {
        // For example, text bounds with minY -12 over an area at y 100 give a baseline of 100 + 12
        // + 4 = 116.
        return (int) (area.getMinY() - text.getMinY()) + MARGIN;
    }
}
