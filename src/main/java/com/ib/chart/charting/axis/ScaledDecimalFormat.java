package com.ib.chart.charting.axis;

import java.text.DecimalFormat;
import java.text.FieldPosition;

/**
 * Custom number formatter that divides numbers by a fixed scale and shows
 * values very close to zero as 0.
 */
@SuppressWarnings("serial")
class ScaledDecimalFormat extends DecimalFormat {

    private final long scale;

    ScaledDecimalFormat(final String format_string, final long inScale) {
        super(format_string);
        scale = inScale;
    }

    @Override
    public StringBuffer format(final double number, final StringBuffer result, final FieldPosition fieldPosition) {

        // The value is divided by the scale before the thresholds are checked, so for example
        // scale 1000 with 50 gives 0.05, which is shown as 0.
        final double nrWithScale = number / scale;
        if (nrWithScale >= 0.1) {
            return super.format(nrWithScale, result, fieldPosition);
        } else if (nrWithScale <= -0.1) {
            return super.format(nrWithScale, result, fieldPosition);
        } else if (nrWithScale > -0.1) {
            // values too small to display are shown as 0
            result.append("0");
            return result;
        } else {
            return super.format(nrWithScale, result, fieldPosition);
        }
    }

    @Override
    public StringBuffer format(final long number, final StringBuffer result, final FieldPosition fieldPosition) {

        // The long is widened to double, so longs beyond 2^53 lose precision before the scaling
        // step.
        return format(number / (double) 1, result, fieldPosition);
    }
}
