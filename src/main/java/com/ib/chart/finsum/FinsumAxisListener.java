package com.ib.chart.finsum;

import java.text.NumberFormat;

import com.ib.chart.charting.axis.AxisListener;

/**
 * Gives the drawer of a financial summary axis the format of its labels: the price format kept
 * for the stock-price axis, otherwise the axis's override. It also gives the axis, as it is
 * built, the sample of its widest label that the axis measures its width from.
 */
class FinsumAxisListener extends AxisListener {
    /** As wide as the widest label the financial summary axes draw. */
    static final String SAMPLE_LABEL = "000,000.00";

    private final FinsumNumberAxis axis;

    FinsumAxisListener(FinsumNumberAxis axis) {
        this.axis = axis;
        // Set at construction, so the axis can measure its width before any value is drawn.
        axis.setSampleLabel(SAMPLE_LABEL);
    }

    @Override
    public NumberFormat getDrawState() {
        return axis.getNumberFormat();
    }
}
