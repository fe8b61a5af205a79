/*
 * Enables its menu item only while the client is online and, with flag zero, market data is also
 * available.
 */
package pelbetec;

import javax.swing.JMenuItem;

import veldaren.ClientServices;

class MarketMenuItem extends MenuItemEnabler {
	final HotkeyMenu action;
	MarketMenuItem( HotkeyMenu action, JMenuItem menuItem) {
		super( menuItem);
		this.action = action;
	}
	
	@Override
	boolean isEnabled() {
		if( ClientServices.get().isOnline() ) {
			return HotkeyAction.flag !=0  || ClientServices.get().isMarketDataAvailable();
		}
		return false;
	}
}
