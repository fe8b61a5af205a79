package trader.common.hotkey;

import jclient.Order;

import pelbetec.CreateOrderAction;

import trader.order.TransmitMode;

/**
 * Transmit mode of an order built from a create-order hotkey: when the hotkey is set to transmit
 * instantaneously, the new order is transmitted through the handler's checked path.
 */
class CreateOrderCallback implements TransmitMode {
    final HotkeyHandler owner;
    final CreateOrderAction action;

    CreateOrderCallback(HotkeyHandler owner, CreateOrderAction action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onOrderCreated(Order order) {
        // Without instant transmit this callback sends nothing and leaves the order as created.
        if(action.isTransmitInstantaneously()) {
            // The order is sent through the handler instead of directly, so the handler's checks
            // apply to it.
            owner.transmitOrder(order);
        }
    }
}
