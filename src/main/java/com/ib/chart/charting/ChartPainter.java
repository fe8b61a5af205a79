package com.ib.chart.charting;

/**
 * The colour context a chart's plots are painted with: the order, execution, marker and
 * annotation painters resolve their colours through it.
 */
public class ChartPainter extends ChartColorScheme {

    /**
     * Takes the superclass's own default colours.
     */
    public ChartPainter() {
        super();
    }

    /**
     * Colours are resolved through the given theme.
     */
    public ChartPainter(ChartTheme theme) {
        super(theme);
    }
}
