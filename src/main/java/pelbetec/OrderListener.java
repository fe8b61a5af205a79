/*
 * Hands the selected contract to the hotkey event for processing, unless the app runs in
 * restricted mode and its restrictions block the current user; with flag nonzero, restricted mode
 * always skips processing.
 */
package pelbetec;

import jclient.AppContext;
import jclient.Contract2;
import pelbetec.selection.SelectionContext;
import trader.common.hotkey.HotkeyEvent;

class OrderListener implements InputDefaults {
	public void onOrder(HotkeyEvent hotkeyEvent, Contract2 selectedContract,  SelectionContext alertTabs)
	{
		final AppContext context = AppContext.getInstance();
		if( !context.isRestrictedMode() ) {
			hotkeyEvent.processContract( selectedContract);
		}
		else { 
			if ( HotkeyAction.flag == 0 && !context.getRestrictions().blocks( context.getCurrentUser() ) ) {
				hotkeyEvent.processContract( selectedContract);
			}
		}
	}
}
