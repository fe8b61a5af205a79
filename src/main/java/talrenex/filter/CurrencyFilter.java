package talrenex.filter;

import talrenex.Trade;

/**
 * Matches the typed text against the currency of the execution.
 */
class CurrencyFilter extends TextFilter {
    private static final long serialVersionUID = 1L;

    final FilterPanel owner;

    CurrencyFilter(FilterPanel owner, String title, FilterPanel panel) {
        super(title, panel);
        this.owner = owner;
    }

    @Override
    protected String getValue(Trade trade) {
        return trade.getCurrency();
    }
}
