package talrenex.filter;

import talrenex.Trade;

/**
 * Matches the typed text against the reference the order was placed with.
 */
class OrderRefFilter extends TextFilter {
    private static final long serialVersionUID = 1L;

    final FilterPanel owner;

    OrderRefFilter(FilterPanel owner, String title, FilterPanel panel) {
        super(title, panel);
        this.owner = owner;
    }

    @Override
    protected String getValue(Trade trade) {
        return trade.getOrderReference();
    }
}
