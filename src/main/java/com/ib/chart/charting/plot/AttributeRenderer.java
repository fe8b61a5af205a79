package com.ib.chart.charting.plot;

import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/**
 * Draws the labels of the overlay dataset over the primary plot: each item shows its label,
 * with lines and shapes as the constructor asks.
 */
class AttributeRenderer extends XYLineAndShapeRenderer {
    private static final long serialVersionUID = 1L;

    AttributeRenderer(boolean lines, boolean shapes) {
        super(lines, shapes);
        // False turns the labels on without firing a change event during construction.
        setBaseItemLabelsVisible(true, false);
    }
}
