/*
 * An XY item entity that builds its tooltip text on first request and then reuses it. It uses the
 * generator it was given, or otherwise fetches one from the owning TooltipSettings. With no
 * generator, a warning is logged and null is returned while the cache stays empty, so the next
 * request tries again.
 */
package com.ib.chart.charting.rendering;

import java.awt.Shape;
import java.util.logging.Level;

import jutils.AppLogger;
import jutils.ChartLogWriter;

import com.ib.chart.charting.tooltip.TooltipConfig;

import org.jfree.chart.entity.XYItemEntity;
import org.jfree.data.xy.XYDataset;

public class TooltipItemEntity extends XYItemEntity {
    private String tooltipCache;
    private TooltipSettings owner;

    private TooltipConfig tooltipGenerator = null;

    public TooltipItemEntity(
            final TooltipSettings tt,
            Shape area,
            XYDataset dataset,
            int series,
            int item,
            TooltipConfig generator) {

        // No tooltip or URL is passed to the superclass, since getToolTipText supplies the text
        // itself.
        super(area, dataset, series, item, null, null);
        owner = tt;
        tooltipGenerator = generator;
    }

    @Override
    public String getToolTipText() {
        if (!RenderConfig.cacheEnabled && tooltipCache == null) {
            if (tooltipGenerator == null) {
                // The fetched generator is kept, so later calls skip the lookup.
                tooltipGenerator = owner.getToolTipGenerator();
            }

            if (tooltipGenerator == null) {
                AppLogger.log(
                        ChartLogWriter.DebugArea.RENDERING,
                        Level.WARNING,
                        this,
                        new Object[]{"Error: no tool tip generator"});
                return null;
            }
            tooltipCache = tooltipGenerator.generateToolTip(getDataset(), getSeriesIndex(), getItem());
        }
        return tooltipCache;
    }
}
