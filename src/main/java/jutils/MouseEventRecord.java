package jutils;

import java.awt.event.MouseEvent;

/**
 * A mouse event that asked for a tooltip, and whether the tooltip was shown for it.
 */
public class MouseEventRecord {
    private final MouseEvent event;
    private final boolean shown;

    public MouseEventRecord(MouseEvent event, boolean shown) {
        this.event = event;
        this.shown = shown;
    }

    public MouseEvent getEvent() {
        return event;
    }

    public boolean isShown() {
        return shown;
    }
}
