package pelbetec.selection;

import java.awt.Component;

import jclient.Contract2;
import jclient.Order;

/**
 * Makes the selection items of a contract, or of an order on it, picked in a component.
 */
public final class SelectionItems {
    private SelectionItems() {
    }

    /** One item for the contract, carrying the order when one is given. */
    public static SelectionItem[] createItems(final Contract2 contract, final Order order, final SelectionManager manager, final Component source) {
        // Always exactly one item. With a null order, isOrder and supportsReprice are false.
        return new SelectionItem[] {new SelectionItem() {
            public Contract2 getContract() {
                return contract;
            }

            public Order getOrder() {
                return order;
            }
        }};
    }
}
