package trader.common.hotkey;

import feature.slb.LocateCallback;

import jclient.OrderCreator;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import pelbetec.LoanSharesAction;
import pelbetec.selection.SelectionItem;

import trader.order.TransmitMode;

/**
 * Once the stock loan desk has located a borrower, lends the shares of each selected long
 * position with a new stock loan order; a failed locate is shown to the user.
 */
class LoanSharesCallback implements LocateCallback {
    final HotkeyHandler handler;
    final LoanSharesAction action;
    final SelectionItem[] selection;

    LoanSharesCallback(HotkeyHandler handler, LoanSharesAction action, SelectionItem[] selection) {
        this.handler = handler;
        this.action = action;
        this.selection = selection;
    }

    @Override
    public void onLocated() {
        for (SelectionItem item : selection) {
            // Positions with nothing to lend, zero or less, get no order.
            int quantity = LoanSharesAction.getLendableQuantity(item);
            if (quantity <= 0) {
                continue;
            }
            // Each item gets its own creator, so nothing set for one order carries over to the
            // next.
            OrderCreator creator = new OrderCreator(handler.getOrigin());
            creator.setSide('2');
            creator.setQuantity(quantity);
            // Marks the order as a new stock loan rather than a change to an existing one.
            creator.getAttributes().setSlbOrderType(SLBOrderTypeEnum.NEW);
            handler.sendOrder(creator, item.getContract(), TransmitMode.DEFAULT);
        }
    }

    @Override
    public void onLocateFailed(String reason) {
        handler.showError(reason);
    }
}
