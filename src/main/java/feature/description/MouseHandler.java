package feature.description;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

/**
 * Hands the mouse events of a tooltip pane to the shared tooltip manager, which then asks the
 * pane for the tooltip under the mouse.
 */
class MouseHandler extends MouseAdapter {
	final HtmlTooltipPane pane;

	MouseHandler(HtmlTooltipPane pane) {
		this.pane = pane;
	}

	/**
	 * Entering lets the manager start its delay before the tooltip shows.
	 */
	public void mouseEntered(MouseEvent e) {
		ToolTipManager.sharedInstance().mouseEntered(e);
	}

	public void mouseExited(MouseEvent e) {
		ToolTipManager.sharedInstance().mouseExited(e);
	}

	/**
	 * A press is passed on too, so the manager hides the tooltip as for a registered component.
	 */
	public void mousePressed(MouseEvent e) {
		ToolTipManager.sharedInstance().mousePressed(e);
	}
}
