package feature.indicator.quotedetail;

import java.awt.Color;

/**
 * The bars of a MultiBarIndicator, in drawing order: the full-width top bar first, then the
 * narrower bars over it, and the low mark as a line.
 */
public enum Bar {
    /**
     * Declaration order is the drawing order, so a new bar must go at its place in the stacking.
     */
    TOP_BAR(new ChartOrder(Color.GRAY, 1.0, false)),
    NARROW_BAR(new ChartOrder(Color.GREEN, 0.3, false)),
    WIDE_BAR(new ChartOrder(Color.RED, 0.6, false)),
    LOW_BAR(new ChartOrder(Color.WHITE, 1.0, true));

    private final ChartOrder defaults;

    Bar(ChartOrder defaults) {
        this.defaults = defaults;
    }

    /** The shared defaults; callers copy them before changing anything. */
    public ChartOrder defaultParams() {
        // This is the one shared instance per bar, so setting anything on it changes every later
        // caller's defaults.
        return this.defaults;
    }
}
