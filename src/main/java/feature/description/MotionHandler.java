package feature.description;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.ToolTipManager;

/**
 * Hands the mouse moves over a tooltip pane to the shared tooltip manager, so the tooltip follows
 * the icon or link under the mouse.
 */
class MotionHandler extends MouseMotionAdapter {
	final HtmlTooltipPane pane;

	MotionHandler(HtmlTooltipPane pane) {
		this.pane = pane;
	}

	public void mouseMoved(MouseEvent e) {
		// Passed on unchanged; the manager reads the component and position from the event.
		ToolTipManager.sharedInstance().mouseMoved(e);
	}
}
