package feature.blotter;

import java.awt.Component;

/**
 * The orders page of a blotter panel: its ticket queue (the controller), the table of its rows,
 * and the component symbols are typed into.
 */
class OrdersView {
    final TicketQueue controller;
    private final Component tickerTarget;

    OrdersView(TicketQueue controller, Component tickerTarget) {
        this.controller = controller;
        this.tickerTarget = tickerTarget;
    }

    static Component accessTickerTarget(OrdersView view) {
        return view.tickerTarget;
    }

    static BlotterTable accessRows(OrdersView view) {
        // Not cached here; every call asks the queue for its current table.
        return TicketQueue.getTable(view.controller);
    }
}
