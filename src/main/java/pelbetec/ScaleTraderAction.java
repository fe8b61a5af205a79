package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Contract2;
import jclient.Order;

import pelbetec.selection.InputDefaults;
import pelbetec.selection.SelectedRow;

import syvivio.OrderType;

import trader.common.tag.ActionTags;

/**
 * Runs the scale trader for the selected row: opens the order ticket of the row's contract with a
 * scale order.
 */
public class ScaleTraderAction extends HotkeyAction {

    public ScaleTraderAction() {
        super(ActionTags.SCALE_TRADER, ActionTags.SCALE_TRADER, ApplicationMode.TRADING);
    }

    @Override
    public void performAction(AppContext context, Component c) {
        SelectedRow[] rows = selectedRows(c);
        // Only the first selected row's contract is used; with no rows the contract passed on is
        // null.
        Contract2 contract = rows.length > 0 ? rows[0].getContract() : null;
        if (Contract2.isEmpty(contract)) {
            return;
        }
        Order order = new Order();
        order.setContract(contract);
        order.setOrderType(OrderType.PEG_SCALE);
        // Opens the ticket for the user; the defaults key comes from all selected items, not only
        // the first row.
        context.getOrderTicketManager().openTicket(order, contract, InputDefaults.getKey(findSelection(c).getItems()));
    }
}
