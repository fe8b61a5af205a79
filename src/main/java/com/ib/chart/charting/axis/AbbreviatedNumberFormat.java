package com.ib.chart.charting.axis;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

@SuppressWarnings("serial")
/**
 * Formats numbers multiplied by a fixed factor. Numbers of at least 1 Million
 * are suffixed with an M, numbers of at least 1000 with a K. Zero is formatted
 * as an empty string.
 */
public class AbbreviatedNumberFormat extends NumberFormat {
    
    private final int multiplier;
    
    public AbbreviatedNumberFormat(final int multiply) {
        super();
        multiplier = multiply;
    }

    /**
     * Formats a double value.
     */
    public StringBuffer format(final double value, final StringBuffer text, final FieldPosition fieldPosition) {
        // Zero appends nothing, which leaves an empty label.
        if (value == 0.0) { return text; }
        double newValue = value;
        // Negative products always fall through to the plain rounded branch and never get a K or M
        // suffix.
        newValue *= multiplier;
        String resStr;
        if (newValue >= 1000000.0) {
            // The value is rounded to thousands and then shown in millions with up to three
            // decimals. Example: 2,345,678 becomes 2346 / 1000.0, shown as "2.346M".
            resStr = Math.round(newValue / 1000) / 1000.0 + "M";
            text.append(resStr);
            return text;
        } else if (newValue >= 1000.0) {
            // Example: 1234.6 rounds to 1235 and is shown as "1.235K".
            resStr = Math.round(newValue) / 1000.0 + "K";
        } else {
            resStr = Long.toString(Math.round(newValue));
        }
        text.append(resStr);
        return text;
    }

    @Override
    public StringBuffer format(final long value, final StringBuffer text, final FieldPosition fieldPosition) {
        return format((double) value, text, fieldPosition);
    }

    // Parsing is not supported
    @Override
    public Number parse(final String source, final ParsePosition parsePosition) {
        // Every parse attempt returns null.
        return null;
    }


}
