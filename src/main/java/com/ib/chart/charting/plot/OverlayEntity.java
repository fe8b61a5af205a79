package com.ib.chart.charting.plot;

import java.awt.geom.Rectangle2D;

import org.jfree.chart.entity.ChartEntity;

/**
 * The hover entity of a plot overlay: its area, with the overlay's label as tooltip.
 */
class OverlayEntity extends ChartEntity {

    OverlayEntity(Rectangle2D area, String label) {
        // The label becomes the entity's tooltip text.
        super(area, label);
    }
}
