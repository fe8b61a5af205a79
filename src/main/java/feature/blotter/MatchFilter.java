/*
 * Order filter that accepts an order only when its parent order id equals the given order's id and
 * the completed-orders page's own matching check also accepts it.
 */
package feature.blotter;

import jclient.Order;
import jclient.OrderFilter;

class MatchFilter implements OrderFilter {

    final Order client;
    final CompletedOrdersPage blotter;

    MatchFilter(CompletedOrdersPage blotter, Order client) {
        this.blotter = blotter;
        this.client = client;
    }

    @Override
    public boolean accepts(Order entry) {
        return entry.getDetails().getParentOrderId() == client.getOrderId()
                && CompletedOrdersPage.matchesOrderForPage(blotter, entry);
    }
}
