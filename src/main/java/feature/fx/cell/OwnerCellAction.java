package feature.fx.cell;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hooks a cell to its handler: a press selects and focuses it.
 */
class OwnerCellAction extends MouseAdapter implements CellAction {
	final CellTransferHandler owner;

	OwnerCellAction(CellTransferHandler handler) {
		owner = handler;
	}

	public void apply(CellView cell) {
		// Skips a cell already listening to this action, so applying it twice still gives one
		// select per press.
		for (java.awt.event.MouseListener l : cell.getMouseListeners()) {
			if (l == this) {
				return;
			}
		}
		cell.addMouseListener(this);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		CellView cell = (CellView) e.getComponent();
		if (owner.select(cell)) {
			cell.requestFocusInWindow();
		}
	}
}
