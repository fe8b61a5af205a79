package com.ib.chart.charting.plot;

import java.awt.Color;

import cybezo.settings.AdjustableChartColor;

/**
 * Where the labels of a chart's axis markers go and what they are drawn on. Positions: 0 top left,
 * 1 top centre, 2 top right, 3 no label.
 */
public class MarkerStyle {

    /**
     * All three positions start at 0 (top left) until set.
     */
    private int pinnedLabelPosition;
    private int labelPosition;
    private int bandLabelPosition;
    /**
     * Final and made white, so the colour is only ever adjusted in place, never replaced.
     */
    private final AdjustableChartColor labelBackground = new AdjustableChartColor(Color.WHITE);

    /** The label position of markers pinned to the plot. */
    public int pinnedLabelPosition() {
        return pinnedLabelPosition;
    }

    public void setPinnedLabelPosition(int position) {
        // No range check: values outside 0 to 3 are stored as given.
        pinnedLabelPosition = position;
    }

    /** The label position of plain line markers. */
    public int labelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(int position) {
        labelPosition = position;
    }

    /** The label position of band markers. */
    public int bandLabelPosition() {
        return bandLabelPosition;
    }

    public void setBandLabelPosition(int position) {
        bandLabelPosition = position;
    }

    /** The colour the labels are drawn on; the label text takes its inverse. */
    public AdjustableChartColor getLabelBackground() {
        return labelBackground;
    }
}
