package feature.fx;

/**
 * Refreshes the window's activity after a hotkey order was submitted; run on the event thread.
 */
class HotkeyRefreshTask implements Runnable {
	final FxQuoteHotkey owner;

	HotkeyRefreshTask(FxQuoteHotkey owner) {
		this.owner = owner;
	}

	public void run() {
		// Must run on the event thread, as its callers post it.
		owner.refresh();
	}
}
