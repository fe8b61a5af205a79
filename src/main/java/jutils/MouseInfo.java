package jutils;

import java.awt.event.MouseEvent;

/**
 * A mouse event that asked for a tooltip, and whether the tooltip was shown for it.
 */
public class MouseInfo extends MouseEventRecord {

    public MouseInfo(MouseEvent event, boolean shown) {
        // Adds nothing to MouseEventRecord or ToolTipEvent.
        super(event, shown);
    }
}
