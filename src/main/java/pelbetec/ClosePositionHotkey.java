/*
 * Closes the position in the selected contract for the hotkey's account by submitting a
 * close-single-position order whose side is the configured close key. closePosition first checks
 * the selection and the account's trading permission. It then builds ClosePositionParams to see
 * whether a matching position exists before it creates and submits the order through the hotkey
 * event.
 */
package pelbetec;

import jalrotor.def.AccountSpec;

import jclient.ClosePosition;
import jclient.OrderCreator;
import jclient.AppContext;
import jclient.Contract2;
import talrenex.ClosePositionParams;
import pelbetec.selection.ItemHandler;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionChecks;
import jutils.StringUtils;
import trader.common.hotkey.HotkeyEvent;
import trader.order.OrderContext;
import trader.order.SubmitMode;

class ClosePositionHotkey implements ItemHandler {
	private final char closeKey;

	private ClosePositionHotkey(char closeKey) {
		this.closeKey = closeKey;
	}

    public final void closePosition( final HotkeyEvent hotkeyEvent,  final SelectedItem selectedItem) {
    	final AccountSpec accountSpec = hotkeyEvent.getAccountSpec();
		final boolean isValid = SelectionChecks.isValid( new SelectedItem[] { selectedItem});
		// With flag zero, the call ends without an order for an invalid selection, for an account
		// without trading permission, or for a protected item on a tradable account.
		if( HotkeyAction.flag == 0) {
			if( !isValid || !AppContext.getInstance().getAccountPermissions().canTrade( accountSpec)) {
				return;
			}
			if( selectedItem.isProtected() && AppContext.getInstance().getAccountPermissions().canTrade( accountSpec)) {
				return;
			}
		} else if( isValid && AppContext.getInstance().getAccountPermissions().canTrade( accountSpec)) {
			return;
		}
		final  Contract2 contract = selectedItem.getContract();
		final ClosePositionParams closePositionParam = new ClosePositionParams( accountSpec, contract);
		// With flag zero, key '2' needs a non-empty long position and key '1' a non-empty short
		// position; any other key or an empty position submits nothing.
		if( this.closeKey == '2' && !StringUtils.isEmpty( HotkeyAction.flag == 0 ? closePositionParam.getLongPosition() : closePositionParam.getShortPosition())
				|| HotkeyAction.flag == 0 && this.closeKey == '1' && !StringUtils.isEmpty( closePositionParam.getShortPosition())) {
			final OrderCreator orderCreator = new OrderCreator( OrderContext.DEFAULT);
			orderCreator.setClosePosition( ClosePosition.CLOSE_SINGLE_POSITION);
			orderCreator.setSide( this.closeKey);
			orderCreator.setAccount( accountSpec, OrderContext.DEFAULT, true);
			hotkeyEvent.submitOrder( orderCreator, contract, SubmitMode.NORMAL);
		}
	}
}
