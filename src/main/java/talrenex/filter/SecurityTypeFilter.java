package talrenex.filter;

import jfix.SecurityType;

import ji18n.Language;

import talrenex.Trade;

/**
 * Passes the executions of the chosen security type; the first item passes every execution.
 */
class SecurityTypeFilter extends ComboFilter {
    private static final long serialVersionUID = 1L;

    private static final String ALL = "All";
    private static final String[] TYPES = { "STK", "OPT", "FUT", "FOP", "WAR", "IND", "CASH", "BOND", "CFD", "FUND", "BAG" };

    final FilterPanel owner;

    SecurityTypeFilter(FilterPanel owner, String title, FilterPanel panel) {
        super(title, panel);
        this.owner = owner;
    }

    @Override
    protected Object[] getItems() {
        Object[] items = new Object[TYPES.length + 1];
        items[0] = Language.get(ALL);
        System.arraycopy(TYPES, 0, items, 1, TYPES.length);
        return items;
    }

    @Override
    protected boolean matchesSelection(Object selected, Trade trade) {
        if (!(selected instanceof String) || selected.equals(Language.get(ALL))) {
            return true;
        }
        SecurityType type = trade.getSecurityType();
        return type != null && selected.equals(type.getCode());
    }
}
