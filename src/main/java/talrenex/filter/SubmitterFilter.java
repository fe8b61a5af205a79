package talrenex.filter;

import talrenex.Trade;

/**
 * Matches the typed text against the user who submitted the order.
 */
class SubmitterFilter extends TextFilter {
    private static final long serialVersionUID = 1L;

    final FilterPanel owner;

    SubmitterFilter(FilterPanel owner, String title, FilterPanel panel) {
        super(title, panel);
        this.owner = owner;
    }

    @Override
    protected String getValue(Trade trade) {
        return trade.getSubmitter();
    }
}
