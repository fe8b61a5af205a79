package com.ib.chart.charting.annotations;

import java.awt.Shape;

import org.jfree.chart.entity.XYAnnotationEntity;

/**
 * The chart entity of an extended annotation pointer: its hover area, with the tooltip and link
 * the pointer shows.
 */
public class ResolvedValue extends XYAnnotationEntity {

    /**
     * The entity is serializable, so it declares its own serial version.
     */
    private static final long serialVersionUID = 1L;

    public ResolvedValue(Shape hotspot, int rendererIndex, String toolTipText, String urlText) {
        // The hotspot is the pointer's hover area; the tooltip and link texts are shown as given.
        super(hotspot, rendererIndex, toolTipText, urlText);
    }
}
