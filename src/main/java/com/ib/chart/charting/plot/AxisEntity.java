package com.ib.chart.charting.plot;

import java.awt.Shape;

import org.jfree.chart.entity.ChartEntity;

/**
 * The hit area of an axis marker line; its tooltip is the marker's label.
 */
public class AxisEntity extends ChartEntity {

    public AxisEntity(Shape area, String label) {
        super(area, label);
    }
}
