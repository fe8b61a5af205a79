package trader.common.hotkey;

import jclient.Order;

// Run when the user confirms the order in the confirmation dialog: the order is transmitted.
class TransmitCallback implements Runnable {
    final HotkeyHandler owner;
    final Order order;

    TransmitCallback(HotkeyHandler owner, Order order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void run() {
        // Transmits the order captured when the dialog was opened.
        owner.transmitOrder(order);
    }
}
