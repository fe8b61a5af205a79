package talrenex.filter;

import talrenex.Trade;

/**
 * Matches the typed text against the exchange the execution took place on.
 */
class ExchangeFilter extends TextFilter {
    private static final long serialVersionUID = 1L;

    final FilterPanel owner;

    ExchangeFilter(FilterPanel owner, String title, FilterPanel panel) {
        super(title, panel);
        this.owner = owner;
    }

    @Override
    protected String getValue(Trade trade) {
        return trade.getExchange();
    }
}
