package com.ib.chart.finsum;

import java.text.NumberFormat;

import com.ib.chart.charting.axis.AxisListener;

/**
 * Gives the drawer of a financial summary axis the format of its labels: the price format kept
 * for the stock-price axis, otherwise the axis's override.
 */
class FinsumAxisListener extends AxisListener {
    private final FinsumNumberAxis axis;

    FinsumAxisListener(FinsumNumberAxis axis) {
        this.axis = axis;
    }

    @Override
    public NumberFormat getDrawState() {
        return axis.getNumberFormat();
    }
}
