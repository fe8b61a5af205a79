package jcolumn;

/**
 * The kind of the completed-orders layout: a trading page's columns with the order details.
 */
class CompletedOrdersKind extends SecondaryOrderColumnsLayout {
    CompletedOrdersKind() {
        // The layout kind is named CompletedOrders.
        super("CompletedOrders", true);
    }
}
