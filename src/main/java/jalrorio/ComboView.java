package jalrorio;

import java.util.Comparator;

import jalrorio.strategy.StrategyPredicate;

import jfix.SecurityType;

import elrelin.ColumnIdEnum;

/**
 * How a combo search shows its combos: the columns of a column set (kept in a combo context, by
 * column), the security type they are priced in and the order of the rows.
 */
public class ComboView {
    private final ComboContext context = new ComboContext();
    private final TextColorAction columnSet;
    private final SecurityType pricingContext;
    private final ColumnIdEnum sortColumn;
    private final Comparator order;
    private final StrategyPredicate strategies;

    public ComboView(TextColorAction columnSet, SecurityType pricingContext, ColumnIdEnum sortColumn,
            Comparator order, StrategyPredicate strategies) {
        this.columnSet = columnSet;
        this.pricingContext = pricingContext;
        this.sortColumn = sortColumn;
        this.order = order;
        this.strategies = strategies;
    }

    public ComboContext getContext() {
        return context;
    }

    public TextColorAction getColumnSet() {
        return columnSet;
    }

    public SecurityType getPricingContext() {
        return pricingContext;
    }

    /** The column the rows are sorted by; null keeps the order they are found in. */
    public ColumnIdEnum getSortColumn() {
        return sortColumn;
    }

    /** The order of the sort column's values; null for their natural order. */
    public Comparator getOrder() {
        return order;
    }

    /** Which strategies the view's selector offers; null for all. */
    public StrategyPredicate getStrategies() {
        return strategies;
    }
}
