/*
 * Mouse listener for a row panel. A release inside its bounds selects the row through the panel's
 * callback and takes focus; entering and leaving toggle the hover flag and repaint the background.
 */
package feature.details.order.components;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableMouseHandler extends MouseAdapter {

	final SelectableField rowPanel;

	TableMouseHandler(SelectableField orderRowPanel) {
		this.rowPanel = orderRowPanel;
	}

	@Override
	public void mouseReleased(MouseEvent mouseEvent) {
		Point point = mouseEvent.getPoint();
		// Coordinates are relative to the panel, so valid x runs from 0 to width minus 1. A
		// release outside, such as at the end of a drag that left the panel, is ignored.
		if (0 > point.x) {
			return;
		}
		if (0 > point.y) {
			return;
		}
		if (point.x >= this.rowPanel.getWidth()) {
			return;
		}
		if (point.y >= this.rowPanel.getHeight()) {
			return;
		}
		// Without a callback, nothing is selected and focus does not move.
		if (null == SelectableField.getCallback(this.rowPanel)) {
			return;
		}
		SelectableField.getCallback(this.rowPanel).selectRow(this.rowPanel);
		this.rowPanel.requestFocus();
	}

	@Override
	public void mouseEntered(MouseEvent mouseEvent) {
		SelectableField.setFocused(this.rowPanel, true);
		SelectableField.refreshBackground(this.rowPanel);
	}

	@Override
	public void mouseExited(MouseEvent mouseEvent) {
		SelectableField.setFocused(this.rowPanel, false);
		SelectableField.refreshBackground(this.rowPanel);
	}
}
