package feature.fx.cell;

/**
 * Selects and focuses the cell a contract was dropped on; run on the event thread.
 */
class OrderDropTask implements Runnable {
	final CellTransferHandler owner;
	final CellView view;
	final boolean select;

	OrderDropTask(CellTransferHandler handler, CellView view, boolean select) {
		owner = handler;
		this.view = view;
		this.select = select;
	}

	public void run() {
		// Focus moves only when the handler took the selection; the drop is reported either way.
		if (owner.select(view)) {
			view.requestFocus();
		}
		CellTransferHandler.notifyDropFor(owner, select);
	}
}
