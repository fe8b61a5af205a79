/*
 * Routes mouse events on an ExecutionTable: left clicks become single- or double-click actions,
 * while presses and releases go to the table's own handleMouse.
 */
package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class RowMouseHandler extends MouseAdapter {
	final ExecutionTable owner;

	RowMouseHandler(ExecutionTable owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		boolean flowGuard = Options.flowGuard;
		if (flowGuard || SwingUtilities.isLeftMouseButton(e)) {
			// Only a click count of exactly 2 counts as a double click. Swing delivers the count-1
			// click first, so onSingleClick runs before onDoubleClick, and counts of 3 or more
			// fall back to single-click handling.
			if (!flowGuard && e.getClickCount() == 2) {
				ExecutionTable.onDoubleClick(owner, e);
				return;
			}
			ExecutionTable.onSingleClick(owner, e);
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		owner.handleMouse(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		owner.handleMouse(e);
	}
}
