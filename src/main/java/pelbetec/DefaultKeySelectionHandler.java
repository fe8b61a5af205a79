/*
 * Opens the named-defaults view for a hotkey. With flag zero and at least one selected item, it
 * passes the first item's default key and contract; with an empty selection, it passes null for
 * both.
 */
package pelbetec;

import feature.namedef.NamedDefaults;
import jclient.Contract2;
import pelbetec.selection.SelectedItem;
import belvalio.NamedDefaultKey;
import trader.common.hotkey.HotkeyEvent;

final class DefaultKeySelectionHandler implements MultiSelectionHandler {
	private DefaultKeySelectionHandler() {}
	@Override
	public void apply( HotkeyEvent event, SelectedItem[] selectedItems) throws HotkeyException {
		if( HotkeyAction.flag !=0  ||  selectedItems.length > 0) {
			NamedDefaults.open( selectedItems[ 0].getDefaultKey(), selectedItems[ 0].getContract() );
		}
		if( HotkeyAction.flag !=0  ||  selectedItems.length <= 0) {
			NamedDefaults.open( (NamedDefaultKey)null, (Contract2)null );
		}
	}
}
