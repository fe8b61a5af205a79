package feature.blotter;

import jclient.Order;
import jclient.OrderCreator;
import jclient.ShortSaleSlot;

import ji18n.Language;

import veldaren.ShortSaleDialog;

/**
 * Checks the short sale slot of an order made from a ticket: it may not sell more short than
 * the order's size.
 */
class ShortSaleCallback implements ShortSaleDialog.Check {
    private final BlotterPanel panel;
    private final ShortSaleSlot slot;
    private final OrderCreator creator;
    private final Order ticket;

    ShortSaleCallback(BlotterPanel panel, ShortSaleSlot slot, OrderCreator creator, Order ticket) {
        this.panel = panel;
        this.slot = slot;
        this.creator = creator;
        this.ticket = ticket;
    }

    @Override
    public String check(ShortSaleSlot checked) {
        // Equal quantities pass; only a larger short sale fails. For example, with an order of
        // 100, a slot of 150 fails and a slot of 100 passes.
        if (checked.getQuantity() > creator.getQuantity()) {
            return Language.get("Short_sale_exceeds_order_size");
        }
        // Null means the slot is accepted. A string gives the reason it is not.
        return null;
    }
}
