package trader.order;

import belvalio.BlotterSettings;

import ji18n.Language;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderCreator;

import veldaren.massedit.MassEditRow;

/**
 * Sets up and checks the orders a mass edit sends for tickets.
 */
public final class OrderUtils {

    private OrderUtils() {
    }

    /** Gives the creator the order type of the ticket's preset, when the settings hold one. */
    public static void applySettings(OrderCreator creator, Order order, BlotterSettings settings) {
        // Presets are keyed by the order's key; a missing entry or a value that is not an Order is
        // ignored.
        Object defaults = settings.getOrderDefaults().get(order.getKey());
        // A preset without an order type leaves the creator's type as it is.
        if (defaults instanceof Order && ((Order) defaults).getOrderType() != null) {
            creator.setOrderType(((Order) defaults).getOrderType());
        }
    }

    /** Validates the row's order anew and keeps the message on the row. */
    public static void updateRow(MassEditRow row, BlotterSettings settings, AppContext context) {
        // settings and context are not used; the message comes from validate alone and is empty
        // when the order is valid.
        row.setMessage(validate(row.getCreator(), row.getOrder()));
    }

    /**
     * What is wrong with the order the creator makes for the ticket: no contract, or a size that
     * is not positive or more than the ticket has left. Empty when nothing is.
     */
    public static String validate(OrderCreator creator, Order order) {
        if (order.getContract() == null) {
            return Language.get("No_contract");
        }
        double quantity = creator.getQuantity();
        // MAX_VALUE means the size was never set, so it is rejected like zero or a negative size.
        if (quantity <= 0 || quantity == Double.MAX_VALUE) {
            return Language.get("Invalid_size");
        }
        // Only a size above the maximum fails, so a size equal to what the ticket has left passes.
        if (quantity > order.getMaxQuantity()) {
            return Language.get("Size_exceeds_ticket");
        }
        return "";
    }
}
