package com.ib.support.indicator;

import java.awt.Color;

/**
 * The colour sets of the indicator lines: the default set and the alternate one.
 */
public final class Colors {

    /** Line colours, in order of use. */
    public static final Color[] PALETTE = jutils.Colors.PALETTE;

    /**
     * These two are the only instances, because the constructor is private.
     */
    public static final Colors DEFAULT = new Colors();
    public static final Colors ALTERNATE = new Colors();

    private Colors() {
    }
}
