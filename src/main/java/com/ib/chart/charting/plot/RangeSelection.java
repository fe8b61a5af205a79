package com.ib.chart.charting.plot;

import java.awt.geom.Rectangle2D;

/**
 * The price range the user marks on the price axis (a bracket): whether it is active or locked,
 * and the bounds of its label, which lights up while the mouse is over it.
 */
public class RangeSelection {
    /**
     * All flags start false, and the label bounds stay null until the label is drawn.
     */
    private boolean active;
    private boolean locked;
    private boolean labelHovered;
    private Rectangle2D labelBounds;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** A locked range keeps its label as it is. */
    public boolean isLocked() {
        return locked;
    }

    /** The bounds the label was last drawn in; null before it is drawn. */
    public Rectangle2D getLabelBounds() {
        return labelBounds;
    }

    /**
     * Only the hover flag is set here; the label bounds are read back for matching.
     */
    public void setLabelHovered(boolean hovered) {
        this.labelHovered = hovered;
    }
}
