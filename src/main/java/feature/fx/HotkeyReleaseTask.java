/*
 * Clears the settings of the hotkey handler found for the owning context's tab. With patchFlag
 * zero, it does nothing when the tab has no active component or no handler is found.
 */
package feature.fx;

import pelbetec.HotkeyAction;

import trader.common.hotkey.HotkeyHandler;
import trader.tab.TradeWindow;

class HotkeyReleaseTask implements Runnable {
	final FxHotkeyHandler owner;

	HotkeyReleaseTask(FxHotkeyHandler owner) {
		this.owner = owner;
	}

	public void run() {
		boolean is = FxContext.patchFlag != 0;
		TradeWindow tabItem = FxHotkeyHandler.getOwner(owner).getTab();
		if (!is) {
			if (tabItem.getActiveComponent() == null)
				return;
			tabItem = FxHotkeyHandler.getOwner(owner).getTab();
		}
		HotkeyHandler handler = HotkeyAction.findHandler(tabItem);
		if (!is && handler == null)
			return;
		handler.clearSettings();
	}
}
