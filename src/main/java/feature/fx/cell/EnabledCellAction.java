package feature.fx.cell;

/** Gives a cell the handler's enabled flag. */
class EnabledCellAction implements CellAction {
	final CellTransferHandler owner;

	EnabledCellAction(CellTransferHandler handler) {
		owner = handler;
	}

	public void apply(CellView cell) {
		// Copies the handler's flag at apply time; a later change needs the action to run again.
		cell.setEnabled(owner.isEnabled());
	}
}
