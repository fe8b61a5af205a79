package jutils;

import java.awt.event.MouseEvent;

/**
 * A mouse event that asked for a tooltip, and whether the tooltip was shown for it; the same as a
 * ToolTipEvent.
 */
public class MouseEventRecord extends ToolTipEvent {

    public MouseEventRecord(MouseEvent event, boolean shown) {
        // Adds nothing to ToolTipEvent, and carries the same event and flag.
        super(event, shown);
    }
}
