package com.ib.chart.charting.tooltip;

/**
 * Shows the chart's tooltip outside the Swing tooltip: the text under the mouse with the chart's
 * title, restarting its delay when asked.
 */
public interface TooltipManager {

    void show(String tooltip, String title, boolean reset);

    void hide();

    /** Starts afresh for a new view: the tooltip shown is hidden. */
    default void reset() {
        // By default a reset only hides the tooltip; an implementation can override it to clear
        // more.
        hide();
    }
}
