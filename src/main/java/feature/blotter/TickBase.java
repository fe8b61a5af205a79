package feature.blotter;

import jclient.Order;

/**
 * Finds the orders of a page that belong to an inactive order: its children that the page shows
 * (see MatchFilter).
 */
class TickBase extends MatchFilter {

    TickBase(CompletedOrdersPage page, Order parent) {
        // All matching is done by MatchFilter; this class adds only the type.
        super(page, parent);
    }
}
