package jalrorio;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import jalrorio.strategy.Combo;
import jalrorio.strategy.ComboBuilder;
import jalrorio.strategy.TickFlags;

import elrelin.ColumnIdEnum;
import elrelin.Contract2;
import elrelin.ContractList;
import elrelin.SecurityRecord;

/**
 * The security records a combo search found.
 */
public class SearchContext {
    /**
     * Kept in step with legs by refresh: a record and its legs share an index.
     */
    private final List<SecurityRecord> records = new ArrayList<SecurityRecord>();
    /** The legs of each record of a combo search, front leg first. */
    private final List<Contract2[]> legs = new ArrayList<Contract2[]>();
    private TableModel model;
    private JTable table;
    private int timeoutMs;
    private boolean active;
    private ComboView view;
    private TickFlags strategy;
    /** The combos a strategy search found, at most comboLimit of them. */
    private final List<Combo> combos = new ArrayList<Combo>();
    private final ComboBuilder comboBuilder = new ComboBuilder();
    /**
     * Always DEFAULT_COMBO_LIMIT; nothing sets another limit.
     */
    private final int comboLimit = DEFAULT_COMBO_LIMIT;
    /** Whether the last strategy search stopped because it could keep no more combos. */
    private boolean limitReached;

    /** How many combos a strategy search keeps unless told otherwise. */
    public static final int DEFAULT_COMBO_LIMIT = 500;

    public SearchContext() {
    }

    /**
     * A combo search over the contracts of a quote's table (the model's value of a row is its
     * contract), which gives up on a search after the timeout.
     */
    public SearchContext(TableModel model, JTable table, int timeoutMs) {
        // Records stay empty until refresh runs on an active search with a view.
        this.model = model;
        this.table = table;
        this.timeoutMs = timeoutMs;
    }

    public JTable getTable() {
        return table;
    }

    public int getTimeout() {
        return timeoutMs;
    }

    public boolean isActive() {
        return active;
    }

    /** Only an active search finds combos; an inactive one keeps none. */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** The search has ended: it is no longer running. */
    public boolean isDone() {
        // The opposite of active, so a search never started also counts as done.
        return !active;
    }

    public ComboView getView() {
        return view;
    }

    /** Shows the combos through the view, whose columns filter the legs. */
    public void setModel(ComboView view) {
        this.view = view;
    }

    /** The view the search runs in, which holds its columns. */
    public ComboView getContext() {
        return view;
    }

    /** Shows the combos through the view, as setModel does. */
    public void setView(ComboView view) {
        setModel(view);
    }

    /** Runs the search anew with the strategy the criteria name. */
    public void applyCriteria(jalrorio.strategy.Strategy criteria) {
        applyStrategy(criteria);
        refresh();
    }

    /** Runs the search with the strategy, which the view's columns then show as chosen. */
    public void applyStrategy(jalrorio.strategy.Strategy strategy) {
        setStrategy(strategy);
        // The strategy is set even when null; the view is told only when both are present.
        if (view != null && strategy != null) {
            view.getContext().setStrategy(strategy);
        }
    }

    /** The definition of the first combo's front leg; null while the search found none. */
    public elrelin.ContractDef getContractDef() {
        // Null also when the front leg is no ContractDef.
        if (legs.isEmpty() || legs.get(0).length == 0) {
            return null;
        }
        Contract2 front = legs.get(0)[0];
        return front instanceof elrelin.ContractDef ? (elrelin.ContractDef) front : null;
    }

    /**
     * The search as a description of what it looks for: a search of its own over the same table,
     * view and strategy, which finds its combos when it is run.
     */
    public SearchContext getDescription() {
        // The copy shares the model, table and view but has no records, legs or combos until
        // refreshed.
        SearchContext description = new SearchContext(model, table, timeoutMs);
        description.view = view;
        description.strategy = strategy;
        description.active = active;
        return description;
    }

    /** What the search looks for: the name of its strategy. */
    @Override
    public String toString() {
        return strategy != null ? strategy.toString() : "";
    }

    public TickFlags getStrategy() {
        return strategy;
    }

    public void setStrategy(TickFlags strategy) {
        this.strategy = strategy;
    }

    /** The contracts the combos are built of. */
    public ContractList getContracts() {
        ContractList contracts = new ContractList();
        // Without a model the list is empty.
        for (int i = 0; model != null && i < model.getRowCount(); i++) {
            contracts.add(ComboQuote.contractAt(model, i));
        }
        return contracts;
    }

    /** The legs of the record at the index, front leg first. */
    public Contract2[] getLegs(int i) {
        return legs.get(i);
    }

    /**
     * Finds the combos anew: every pair of contracts on the same exchange and trading class whose
     * front leg expires before its back leg, and whose legs pass the view's columns. Each is a
     * record holding its value for each column of the view, sorted as the view says.
     */
    public synchronized void refresh() {
        // Cleared first, so an inactive search or one without model or view shows no records.
        records.clear();
        legs.clear();
        if (!active || model == null || view == null) {
            return;
        }
        ContractList contracts = getContracts();
        List<Object[]> found = new ArrayList<Object[]>();
        // Every ordered pair is tried: 100 contracts give 9,900 pairs after skipping self-pairs.
        // isPair keeps at most one order of each pair.
        for (Object f : contracts) {
            for (Object b : contracts) {
                Contract2 front = (Contract2) f;
                Contract2 back = (Contract2) b;
                // Identity comparison, so a contract is never paired with itself.
                if (front == back || !isPair(front, back)) {
                    continue;
                }
                SecurityRecord record = new SecurityRecord();
                boolean passes = true;
                for (ComboColumn column : view.getColumnSet().getColumnMap().getColumns()) {
                    ColumnIdEnum id = column.getColumn();
                    // The strategy column holds the strategy's text, "null" when none, and filters
                    // nothing.
                    if (id == ColumnIdEnum.STRATEGY) {
                        record.setValue(id.colId(), String.valueOf(strategy));
                        continue;
                    }
                    // Every column still gets a value after a failed match; the front leg is
                    // matched with true, the back with false.
                    passes = passes && column.matches(front, true) && column.matches(back, false);
                    // Only the BACK column reads the back leg.
                    record.setValue(id.colId(), (id == ColumnIdEnum.BACK ? id.valueIn(back) : id.valueIn(front)));
                }
                if (passes) {
                    found.add(new Object[] { record, new Contract2[] { front, back } });
                }
            }
        }
        final ColumnIdEnum sortColumn = view.getSortColumn();
        if (sortColumn != null) {
            final Comparator order = view.getOrder();
            found.sort(new Comparator<Object[]>() {
                public int compare(Object[] a, Object[] b) {
                    Object va = ((SecurityRecord) a[0]).getValue(sortColumn.colId());
                    Object vb = ((SecurityRecord) b[0]).getValue(sortColumn.colId());
                    if (va == null || vb == null) {
                        // Nulls sort last; two nulls are equal.
                        return va == null ? (vb == null ? 0 : 1) : -1;
                    }
                    // Without an order, values compare as text, so "10" comes before "9".
                    return order != null ? order.compare(va, vb) : String.valueOf(va).compareTo(String.valueOf(vb));
                }
            });
        }
        // Both lists are filled together so their indexes stay paired.
        for (Object[] entry : found) {
            records.add((SecurityRecord) entry[0]);
            legs.add((Contract2[]) entry[1]);
        }
    }

    /** Two legs of one spread: same exchange and trading class, the front one expiring first. */
    private static boolean isPair(Contract2 front, Contract2 back) {
        String frontExpiry = ColumnIdEnum.EXPIRY.valueIn(front);
        String backExpiry = ColumnIdEnum.EXPIRY.valueIn(back);
        // A missing expiry fails the pair. Expiries compare as text, which orders equal-length
        // digit strings as numbers.
        return frontExpiry != null && backExpiry != null && frontExpiry.compareTo(backExpiry) < 0
                && same(ColumnIdEnum.EXCHANGE.valueIn(front), ColumnIdEnum.EXCHANGE.valueIn(back))
                && same(ColumnIdEnum.TRADING_CLASS.valueIn(front), ColumnIdEnum.TRADING_CLASS.valueIn(back));
    }

    private static boolean same(String a, String b) {
        // Two nulls count as the same.
        return a == null ? b == null : a.equals(b);
    }

    public int size() {
        return records.size();
    }

    /** Runs the search again with the current selections of the view's columns. */
    public void execute() {
        refresh();
    }

    /** The combo of the record at the index. */
    public ComboEntry getEntry(int i) {
        // The index must come from refresh; a record from addRecord has no legs.
        return new ComboEntry(legs.get(i));
    }

    public SecurityRecord getRecord(int i) {
        return records.get(i);
    }

    public void addRecord(SecurityRecord record) {
        // Adds to records only, so records and legs can differ in length.
        records.add(record);
    }

    public void clear() {
        // active, strategy and limitReached are left as they are.
        legs.clear();
        records.clear();
        combos.clear();
    }

    /** The view whose columns the cards of a strategy search must pass. */
    public ComboView getConfig() {
        return view;
    }

    /** The view whose columns the combos of a strategy search must pass; same as getConfig. */
    public ComboView getCriteria() {
        return view;
    }

    /** The strategy the search runs. */
    public TickFlags getParameters() {
        return strategy;
    }

    /** The strategy the search runs; same as getParameters. */
    public TickFlags getScope() {
        return strategy;
    }

    public ComboBuilder getComboBuilder() {
        return comboBuilder;
    }

    public synchronized boolean contains(Combo combo) {
        return combos.contains(combo);
    }

    public synchronized void add(Combo combo) {
        combos.add(combo);
    }

    /** Whether the search may keep another combo. */
    public synchronized boolean canAddMore() {
        // With the limit of 500, the 500th combo may be added but not the 501st.
        return combos.size() < comboLimit;
    }

    public synchronized List<Combo> getCombos() {
        // A copy, so callers can walk it without holding the lock.
        return new ArrayList<Combo>(combos);
    }

    public void setLimitReached(boolean limitReached) {
        this.limitReached = limitReached;
    }
}
