package trader.common.hotkey;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.TabContent;

import trader.order.TransmitMode;

/**
 * Transmit mode handed to a page that submits a hotkey's order itself: the order the page created
 * goes on to the hotkey's own transmit mode.
 */
class SendCallback implements TransmitMode {
    final HotkeyHandler owner;
    final Instrument2 contract;
    final OrderCreator creator;
    final TabContent tab;
    final TransmitMode transmitMode;

    SendCallback(HotkeyHandler owner, Instrument2 contract, OrderCreator creator, TabContent tab,
            TransmitMode transmitMode) {
        this.owner = owner;
        this.contract = contract;
        this.creator = creator;
        this.tab = tab;
        this.transmitMode = transmitMode;
    }

    @Override
    public void onOrderCreated(Order order) {
        // Only the hotkey's transmit mode hears of the created order; it must not be null.
        transmitMode.onOrderCreated(order);
    }
}
