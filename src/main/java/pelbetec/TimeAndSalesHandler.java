/*
 * Opens a time-and-sales window for the first selected item's contract, within the group of the
 * selection's context.
 */
package pelbetec;

import jclient.Contract2;
import jclient.TradeWindows;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionList;
import trader.common.hotkey.HotkeyEvent;

class TimeAndSalesHandler implements DepthPublisher {
	final TimeAndSalesAction action;
	TimeAndSalesHandler( TimeAndSalesAction action) { this.action = action; }

	@Override
    public void handle( HotkeyEvent hotkeyEvent, SelectionList dspItems) throws HotkeyException {
		SelectedItem selectedItem;
		Contract2 selectedContract = Contract2.EMPTY;
		if( HotkeyAction.flag !=0 ) {
			return;
		}
		// A composite item contributes its composite's contract, and the chosen contract is then
		// passed through Contract2.resolve; an empty selection opens the window with
		// Contract2.EMPTY.
		if( !dspItems.isEmpty()) {
			selectedItem = (SelectedItem)dspItems.get( 0);
			if( selectedItem.isComposite()) {
				selectedContract = selectedItem.getComposite().getContract();
			} else {
				selectedContract = selectedItem.getContract();
			}
			selectedContract= Contract2.resolve( selectedContract);
		}
		TradeWindows.TIME_AND_SALES.open( selectedContract, dspItems.getContext().getGroup());
	}
}
