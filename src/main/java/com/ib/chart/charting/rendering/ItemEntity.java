package com.ib.chart.charting.rendering;

import java.awt.Shape;

import org.jfree.chart.entity.XYAnnotationEntity;

/**
 * The hit area of an item drawn on a plot (a news pointer and the like), with its tooltip and link.
 */
public class ItemEntity extends XYAnnotationEntity {

    public ItemEntity(Shape hotspot, int rendererIndex, String toolTipText, String urlText) {
        // Adds nothing to XYAnnotationEntity; the type only marks items drawn on a plot.
        super(hotspot, rendererIndex, toolTipText, urlText);
    }
}
