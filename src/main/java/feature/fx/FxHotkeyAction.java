package feature.fx;

/**
 * What the hotkey handler does once the window has cells: offer the hotkey popup.
 */
class FxHotkeyAction implements Runnable {
	final FxHotkeyHandler owner;

	FxHotkeyAction(FxHotkeyHandler owner) {
		this.owner = owner;
	}

	public void run() {
		// Only schedules an update; the popup is not shown here.
		owner.scheduleUpdate();
	}
}
