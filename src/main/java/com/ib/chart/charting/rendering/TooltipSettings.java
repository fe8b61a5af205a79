package com.ib.chart.charting.rendering;

import com.ib.chart.charting.tooltip.TooltipConfig;

/**
 * The settings items are drawn with, as their tooltips see them: they give the tooltip generator.
 */
public interface TooltipSettings {

    /**
     * Item tooltips take their text and their shown and full-height flags from this generator.
     */
    TooltipConfig getToolTipGenerator();
}
