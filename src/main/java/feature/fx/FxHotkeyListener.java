package feature.fx;

import feature.fx.cell.CellTransferHandler;

/**
 * Follows the grid of an FX trader window for its hotkey handler: once the cells are there, the
 * handler hears of active cell changes and the hotkey action runs.
 */
class FxHotkeyListener implements CellListener {
	final FxHotkeyHandler owner;
	final FxHotkeyAction action;
	/**
	 * One drop listener per hotkey listener, added on each cellsChanged.
	 */
	private final FxCellListener cellListener = new FxCellListener(this);

	FxHotkeyListener(FxHotkeyHandler owner, FxHotkeyAction action) {
		this.owner = owner;
		this.action = action;
	}

	public void cellsChanged() {
		FxContext context = FxHotkeyHandler.getOwner(owner);
		// The window has no GUI: nothing is attached and the action does not run.
		if (context.getGui() == null) {
			return;
		}
		CellTransferHandler cells = context.getGui().getCellPanel().getTransferHandler();
		cells.addDropListener(cellListener);
		// Runs only after the drop listener is attached.
		action.run();
	}
}
