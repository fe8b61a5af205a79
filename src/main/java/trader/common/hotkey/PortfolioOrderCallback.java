package trader.common.hotkey;

import jclient.Instrument2;
import jclient.OrderCreator;

import jutils.StringUtils;

import pelbetec.CreateOrderAction;
import pelbetec.selection.SelectionItem;

import feature.slb.LocateCallback;

/**
 * A portfolio order of a stock loan contract waits for the locate: once shares are located the
 * order is sent as the create-order hotkey would; a failed locate is shown.
 */
class PortfolioOrderCallback implements LocateCallback {
    final HotkeyHandler handler;
    final Instrument2 contract;
    final OrderCreator creator;
    final SelectionItem item;
    final CreateOrderAction action;

    PortfolioOrderCallback(HotkeyHandler handler, Instrument2 contract, OrderCreator creator, SelectionItem item,
            CreateOrderAction action) {
        this.handler = handler;
        this.contract = contract;
        this.creator = creator;
        this.item = item;
        this.action = action;
    }

    public void onLocated() {
        // Sends the creator built when the order was asked for, with a CreateOrderCallback so the
        // follow-up matches the create-order hotkey.
        handler.sendOrder(creator, item.getDefaultKey(), contract, new CreateOrderCallback(handler, action));
    }

    public void onLocateFailed(String reason) {
        // The reason is shown as a plain message over the handler's frame.
        StringUtils.showMessage(handler.getFrame(), reason);
    }
}
