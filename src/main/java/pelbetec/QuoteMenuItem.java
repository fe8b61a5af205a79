/*
 * Enables its menu item only while the quote farm is connected and, with flag zero, the session is
 * also logged on or connected.
 */
package pelbetec;

import javax.swing.JMenuItem;

import jfix.LogonStatus;
import veldaren.ClientServices;

class QuoteMenuItem extends MenuItemEnabler {
	final HotkeyMenu action;
	QuoteMenuItem( HotkeyMenu action, JMenuItem menuItem) {
		super( menuItem);
		this.action = action;
	}
	
	@Override
	boolean isEnabled() {
		final LogonStatus logOnStatus = ClientServices.get().getSession().getLogonStatus();
		if( ClientServices.get().getSession().isQuoteFarmConnected() ) {
			return HotkeyAction.flag !=0  || logOnStatus.isLoggedOn() || logOnStatus.isConnected();
		}
		return false;
	}
}
