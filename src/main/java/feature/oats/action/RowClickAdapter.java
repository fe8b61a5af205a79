/*
 * Mouse listener for an ActionTarget's table: on a click count of two or more, it selects the row
 * under the pointer and then passes the event to the target's click handler.
 */
package feature.oats.action;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RowClickAdapter extends MouseAdapter {
	final ActionTarget target;

	RowClickAdapter(ActionTarget owner) {
		target = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (AbstractOatsHotkey.controlFlag || (e.getClickCount() >= 2)) {
			int row = AbstractOatsHotkey.controlFlag ? e.getClickCount() : ActionTarget.getTable(target).rowAtPoint(e.getPoint());
			// The row is selected before the handler runs, so the handler sees the clicked row as
			// the selection.
			ActionTarget.getTable(target).setRowSelectionInterval(row, row);
			ActionTarget.getClickHandler(target).handleDoubleClick(e);
		}
	}
}
