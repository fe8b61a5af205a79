package com.ib.chart.charting.tooltip;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * Builds the tooltip of a chart item. A tooltip that has content is shown; one that has placement
 * takes the full height of the plot as its hotspot instead of the item's high-low span.
 */
public interface TooltipConfig extends XYToolTipGenerator {

    /** The text of the item's tooltip, wrapped in html and body tags when htmlOutput is set. */
    String buildTooltip(XYDataset dataset, int series, int item, boolean htmlOutput);

    /** Whether the tooltips are shown. */
    default boolean isFirstEnabled() {
        // By default tooltips are shown and their hotspot is the item's high-low span.
        return true;
    }

    /** Whether the tooltip hotspots take the full plot height. */
    default boolean isSecondEnabled() {
        return false;
    }

    /**
     * isEnabled calls hasContent, which calls isFirstEnabled (and isFullHeight the same way down
     * to isSecondEnabled), so an override at any level changes every level above it.
     */
    default boolean hasContent() {
        return isFirstEnabled();
    }

    default boolean hasPlacement() {
        return isSecondEnabled();
    }

    default boolean isEnabled() {
        return hasContent();
    }

    default boolean isFullHeight() {
        return hasPlacement();
    }
}
