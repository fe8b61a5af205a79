package jalrorio;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jalrorio.strategy.Strategy;
import jalrorio.strategy.StrategyFactory;
import jalrorio.strategy.StrategyPredicate;
import jalrorio.strategy.TickFlags;

import jfix.SecurityType;

import elrelin.ColumnIdEnum;
import elrelin.ColumnPanel;

/**
 * The column set of a combo search: the columns its view shows and filters the legs by, a
 * {@link ComboColumn} each, and the selector of the strategy the search runs. Subclasses choose
 * the columns.
 */
public class TextColorAction {
    private final ColumnMap columnMap = new ColumnMap();
    private final Selector selector = new Selector();
    private TickFlags strategy;

    public TextColorAction() {
    }

    /** The columns of the set, in order: the strategy, then the front and the back leg. */
    protected ColumnIdEnum[] getColumns() {
        // The columns are added to the view in this order. A null entry is skipped.
        return new ColumnIdEnum[] { ColumnIdEnum.STRATEGY, ColumnIdEnum.FRONT, ColumnIdEnum.BACK };
    }

    /**
     * A view of this set's columns (the strategy column only with withStrategy), sorted by the sort
     * column in the given order when one is given; its selector offers the strategies the
     * predicate accepts.
     */
    public ComboView createModel(boolean withStrategy, SecurityType pricingContext, ColumnIdEnum sortColumn,
            Comparator order, StrategyPredicate strategies) {
        ComboView view = new ComboView(this, pricingContext, sortColumn, order, strategies);
        // The map is rebuilt on each call, so it holds only the latest view's columns. Views made
        // earlier keep theirs but can no longer be looked up here.
        columnMap.columns.clear();
        for (ColumnIdEnum id : getColumns()) {
            // Without withStrategy no strategy column exists, and setStrategy then shows nothing.
            if (id == null || (id == ColumnIdEnum.STRATEGY && !withStrategy)) {
                continue;
            }
            ComboColumn column = new ComboColumn(id);
            columnMap.columns.add(column);
            view.getContext().addColumn(column);
        }
        // The choices are rebuilt on each call as well. A null predicate offers every strategy.
        selector.choices.clear();
        for (Strategy s : StrategyFactory.INSTANCE.getStrategies()) {
            if (strategies == null || strategies.accepts(s)) {
                selector.choices.add(s);
            }
        }
        return view;
    }

    /**
     * Binds the columns to the search: the selector follows the search's strategy, and, with
     * refreshOnChange, a change of a column's selection runs the search again.
     */
    public void bind(final SearchContext search, SecurityType pricingContext, boolean refreshOnChange) {
        // The search is stored even without refreshOnChange, so Selector.reset can follow its
        // strategy.
        selector.search = search;
        if (!refreshOnChange) {
            return;
        }
        // Listeners go only onto the columns of the latest createModel. Binding twice adds a
        // second listener, and the search then refreshes twice per change.
        for (final ComboColumn column : columnMap.columns) {
            column.getList().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Events sent while the selection is still being adjusted are skipped, so each
                    // finished change refreshes the search once.
                    if (!e.getValueIsAdjusting()) {
                        search.refresh();
                    }
                }
            });
        }
    }

    public Selector getSelector() {
        return selector;
    }

    public TickFlags getStrategy() {
        return strategy;
    }

    /** Shows the strategy in the strategy column, if the set has one. */
    public void setStrategy(TickFlags strategy) {
        this.strategy = strategy;
        ComboColumn column = columnMap.getColumn(ColumnIdEnum.STRATEGY);
        // A null strategy is still stored, but the column is left as it was.
        if (column != null && strategy != null) {
            column.beginUpdate();
            column.addValue(strategy.toString());
            column.endUpdate();
        }
    }

    public ColumnMap getColumnMap() {
        return columnMap;
    }

    /** The columns of the set's view, by column id. */
    public static class ColumnMap {
        private final List<ComboColumn> columns = new ArrayList<ComboColumn>();

        public ComboColumn getColumn(ColumnIdEnum id) {
            for (ComboColumn column : columns) {
                if (column.getColumn() == id) {
                    return column;
                }
            }
            return null;
        }

        public ColumnPanel getPanel(ColumnIdEnum id) {
            // This gives null when the view has no column with the id.
            return getColumn(id);
        }

        public List<ComboColumn> getColumns() {
            // This is the live list, not a copy.
            return columns;
        }
    }

    /** The choice of the strategy a search runs, among those the set's view offers. */
    public static class Selector {
        private final List<Strategy> choices = new ArrayList<Strategy>();
        private SearchContext search;
        private Strategy selected;

        /** Selects the strategy the bound search runs, if it is offered, else the first offered. */
        public void reset() {
            // With no bound search, or a running strategy that is not a Strategy, the first choice
            // is selected. With no choices at all, selected is null.
            TickFlags running = search != null ? search.getStrategy() : null;
            selected = choices.isEmpty() ? null : choices.get(0);
            for (Strategy s : choices) {
                // Strategies are matched by id, not by instance. If several choices share the id,
                // the last one wins.
                if (running instanceof Strategy && ((Strategy) running).getId() == s.getId()) {
                    selected = s;
                }
            }
        }

        public Object getSelected() {
            return selected;
        }

        public void setSelected(Strategy strategy) {
            selected = strategy;
        }

        public List<Strategy> getChoices() {
            return choices;
        }
    }
}
