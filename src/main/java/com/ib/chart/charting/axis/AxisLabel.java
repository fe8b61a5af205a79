package com.ib.chart.charting.axis;

import java.awt.Paint;

/**
 * A label a chart item puts on the price axis: its text at a price, in its colours.
 */
public class AxisLabel {
    /**
     * The price the label marks on the axis. All four values are fixed when the label is built and
     * have no setters.
     */
    private final double value;
    private final String text;
    private final Paint background;
    private final Paint foreground;

    public AxisLabel(double value, String text, Paint background, Paint foreground) {
        this.value = value;
        this.text = text;
        this.background = background;
        this.foreground = foreground;
    }

    public double getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public Paint getBackground() {
        return background;
    }

    public Paint getForeground() {
        return foreground;
    }
}
