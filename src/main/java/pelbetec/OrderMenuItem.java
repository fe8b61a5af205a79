/*
 * Enables its menu item while the session is logged on or, with flag zero, merely connected; in
 * every other state the item is disabled.
 */
package pelbetec;

import javax.swing.JMenuItem;

import jfix.LogonStatus;
import veldaren.ClientServices;

class OrderMenuItem extends MenuItemEnabler {
	final HotkeyMenu action;
	OrderMenuItem( HotkeyMenu action, JMenuItem menuItem) {
		super( menuItem);
		this.action = action;
	}
	
	@Override
	boolean isEnabled() {
		final LogonStatus logOnStatus = ClientServices.get().getSession().getLogonStatus();
		if( logOnStatus.isLoggedOn() ) {
			return true;
		}
		if( HotkeyAction.flag ==0  && logOnStatus.isConnected() ) {
			return true;
		}
		return false;
	}
}
