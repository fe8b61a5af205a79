package com.ib.chart.charting.annotations;

/**
 * An annotation that shows a tooltip when the mouse rests on it.
 */
public interface TooltipSource {

    /** The tooltip text, ready to be shown. */
    String getToolTipText();
}
