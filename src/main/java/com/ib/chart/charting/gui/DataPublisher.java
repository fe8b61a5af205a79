package com.ib.chart.charting.gui;

/**
 * A chart entity that stands for a whole data series (a line or a study) rather than one of its
 * items.
 */
public interface DataPublisher {

    /**
     * Hovering any DataPublisher sends the tooltip through Swing in HmdsChartPanel.getToolTipText.
     */
    int getSeriesIndex();
}
