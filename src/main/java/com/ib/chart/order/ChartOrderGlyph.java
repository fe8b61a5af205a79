package com.ib.chart.order;

/**
 * The shapes of the glyphs drawn beside a chart order.
 */
public class ChartOrderGlyph {

    public enum GLYPH_TYPE {
        /** a labelled button (transmit, cancel) */
        BUTTON,
        /** the half circle handle of a scale order level */
        SEMI_CIRCLE_HANDLE
    }

    /**
     * Not instantiable; the class only holds the enum.
     */
    private ChartOrderGlyph() {
    }
}
