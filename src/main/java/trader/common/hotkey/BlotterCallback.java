package trader.common.hotkey;

import feature.blotter.BlotterTab;

import jclient.Order;

import trader.order.TransmitMode;

/**
 * Transmit mode of an order opened from a blotter hotkey: the blotter that lists the new order is
 * brought forward.
 */
class BlotterCallback implements TransmitMode {
    final HotkeyHandler owner;
    final BlotterTab blotter;

    BlotterCallback(HotkeyHandler owner, BlotterTab blotter) {
        this.owner = owner;
        this.blotter = blotter;
    }

    @Override
    public void onOrderCreated(Order order) {
        // The order itself is not used, and the same blotter is activated for every order created.
        blotter.activate();
    }
}
