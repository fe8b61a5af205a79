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
    /**
     * One context per view, made here. getContext, getColumns and getSettings all return this same
     * object.
     */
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

    /** The columns of the view, as the context that holds them. */
    public ComboContext getColumns() {
        return context;
    }

    /** A copy of the view's context: the same fields, as they are when the copy is made. */
    public ComboContext copy() {
        return context.copy();
    }

    /** The settings the view filters with: its context, which holds its columns. */
    public ComboContext getSettings() {
        return context;
    }

    /**
     * Keeps the combos whose legs pass the view's columns: the first leg as the front leg, the
     * others as back legs.
     */
    public jalrorio.strategy.ComboFilter getComboFilter() {
        // The filter reads the context each time it is called, so later column changes apply to
        // it.
        return new jalrorio.strategy.ComboFilter() {
            public boolean accepts(jalrorio.strategy.Combo combo) {
                elrelin.Contract2[] legs = combo.getLegs();
                // Entries that are not columns are skipped. With no columns, or with a combo that
                // has no legs, every combo passes.
                for (Object o : context.getColumns()) {
                    if (!(o instanceof ComboColumn)) {
                        continue;
                    }
                    for (int i = 0; i < legs.length; i++) {
                        // Every leg must match every column; only index 0 is passed as the front
                        // leg.
                        if (!((ComboColumn) o).matches(legs[i], i == 0)) {
                            return false;
                        }
                    }
                }
                return true;
            }
        };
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
