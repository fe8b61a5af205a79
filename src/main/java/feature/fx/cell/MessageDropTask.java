package feature.fx.cell;

/**
 * Selects and focuses a cell whose pair was replaced after the user confirmed.
 */
class MessageDropTask extends OrderDropTask {

	/**
	 * Behaves exactly like OrderDropTask; only its type tells the two kinds of drop apart.
	 */
	MessageDropTask(CellTransferHandler handler, CellView view, boolean select) {
		super(handler, view, select);
	}
}
