/*
 * Holds color choice flags, a line width and transient bounds for a plot, and resolves the drawing
 * color through a ChartColorMgr. The fixed flag takes precedence and yields the highlight color.
 * The alt flag also yields highlight, and otherwise the normal color is used.
 */
package com.ib.chart.charting.plot;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

public class PlotColorSettings {
    private final ChartColorMgr colorMgr;
    private boolean useAltColor;
    private boolean useFixedColor;
    private int lineWidth;
    /**
     * The transient field is excluded from Java serialization; callers set it as layout state
     * through setBounds.
     */
    private transient Rectangle2D bounds;

    /**
     * Private: outside construction goes through the two-argument constructor below, which
     * delegates here.
     */
    private PlotColorSettings(ChartColorMgr colorMgr) {
        this.colorMgr = colorMgr;
    }

    public boolean isFixedColor() {
        return this.useFixedColor;
    }

    public boolean isAltColor() {
        return this.useAltColor;
    }

    /**
     * The int width is widened to long on return.
     */
    public long getLineWidth() {
        return this.lineWidth;
    }

    public Rectangle2D getBounds() {
        return this.bounds;
    }

    public void setFixedColor(boolean fixedColor) {
        this.useFixedColor = fixedColor;
    }

    public void setAltColor(boolean altColor) {
        this.useAltColor = altColor;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setBounds(Rectangle2D bounds) {
        this.bounds = bounds;
    }

    public Color resolveColor() {
        boolean flag = ChartPlot3.flag;
        PlotColorSettings plotColorSettings = this;
        AdjustableChartColor chartColor;
        if (!flag) {
            // Example trace: fixed=true gives getHighlightColor regardless of alt; fixed=false
            // with alt=true also gives highlight; fixed=false with alt=false gives getNormalColor.
            if (!plotColorSettings.useFixedColor) {
                plotColorSettings = this;
                if (!flag) {
                    if (plotColorSettings.useAltColor) {
                        plotColorSettings = this;
                        chartColor = plotColorSettings.colorMgr.getHighlightColor();
                    } else {
                        plotColorSettings = this;
                        chartColor = plotColorSettings.colorMgr.getNormalColor();
                    }
                } else {
                    chartColor = plotColorSettings.colorMgr.getNormalColor();
                }
            } else {
                plotColorSettings = this;
                chartColor = plotColorSettings.colorMgr.getHighlightColor();
            }
        } else {
            chartColor = plotColorSettings.colorMgr.getHighlightColor();
        }
        AdjustableChartColor chartColor2 = chartColor;
        return chartColor2.getColor();
    }

    /* synthetic */ PlotColorSettings(ChartColorMgr colorMgr, NotifyListenersOp unused) {
        // The NotifyListenersOp argument is unused; it only gives this constructor a distinct
        // signature.
        this(colorMgr);
    }
}
