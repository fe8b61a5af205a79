package feature.fx.cell;

import javax.swing.SwingUtilities;

/**
 * Focuses a cell that already shows a dropped contract, instead of filling another cell.
 */
class DelayedDrop implements Runnable {
	final CellTransferHandler owner;
	final CellView view;
	final boolean select;

	DelayedDrop(CellTransferHandler handler, CellView view, boolean select) {
		owner = handler;
		this.view = view;
		this.select = select;
	}

	/** Runs on the timer thread; the focus moves on the event thread. */
	public void run() {
		// Hands over to OrderDropTask, which carries the select flag on to the drop notice.
		SwingUtilities.invokeLater(new OrderDropTask(owner, view, select));
	}
}
