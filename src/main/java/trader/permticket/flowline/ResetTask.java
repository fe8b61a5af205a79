package trader.permticket.flowline;

import jclient.Order;

/**
 * Lays the ticket table out anew. Without an order to show, the hint card replaces the table.
 */
class ResetTask implements Runnable {

    final OrderTicketTablePanel owner;

    ResetTask(OrderTicketTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Order order = OrderTicketTablePanel.getOwner(owner).getOrder();
        // Both null and Order.EMPTY count as no order and show the hint card.
        boolean empty = order == null || order == Order.EMPTY;
        // The card names must match those the cards were added under.
        OrderTicketTablePanel.getCardLayout(owner).show(OrderTicketTablePanel.getCardPanel(owner), empty ? "hint" : "table");
        owner.resetViewport();
        owner.revalidate();
        // The refresh is scheduled last, after the card and viewport are set and the layout is
        // invalidated.
        owner.scheduleRefresh();
    }
}
