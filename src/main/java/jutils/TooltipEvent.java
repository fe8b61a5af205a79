package jutils;

import java.awt.event.MouseEvent;

/**
 * A mouse event that asked for a tooltip, and whether the tooltip was shown for it.
 */
public class TooltipEvent {
    private final MouseEvent event;
    private final boolean shown;

    public TooltipEvent(MouseEvent event, boolean shown) {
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
