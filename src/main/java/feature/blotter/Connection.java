package feature.blotter;

import jclient.Order;

import talrenex.history.HistoryListener;

/**
 * Filters the completed orders page again once the order history was read; the view is filtered
 * once at the end, not for each ticket.
 */
class Connection implements HistoryListener {
    final CompletedOrdersPage page;

    Connection(CompletedOrdersPage page) {
        this.page = page;
    }

    /**
     * Kept empty so that the view is reloaded once, in onHistoryEnd, rather than once per history
     * row.
     */
    @Override
    public void onHistoryTicket(Order ticket) {
    }

    @Override
    public void onHistoryEnd() {
        CompletedOrdersPage.reloadView(page);
    }
}
