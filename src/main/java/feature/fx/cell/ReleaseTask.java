package feature.fx.cell;

import feature.fx.FxContext;
import feature.fx.FxQuoteHotkey;

/**
 * After a drop that selected a cell, lets go of the hotkeys held on the active cell; run on the
 * event thread.
 */
class ReleaseTask implements Runnable {
	final CellTransferHandler owner;

	ReleaseTask(CellTransferHandler handler) {
		owner = handler;
	}

	public void run() {
		FxContext context = CellTransferHandler.ownerOf(owner);
		// Hotkeys are released only when the owner has a context whose hotkey handler is an
		// FxQuoteHotkey; otherwise nothing happens.
		if (context != null && context.getHotkeys() instanceof FxQuoteHotkey) {
			((FxQuoteHotkey) context.getHotkeys()).releaseAll(owner.hotkeyTargets(null));
		}
	}
}
