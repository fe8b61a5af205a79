package feature.spread.options;

import java.util.ArrayList;
import java.util.List;

import jalrorio.ComboColumn;
import jalrorio.strategy.TickFlags;

/**
 * The state of a spread's filters for one strategy: the columns that filter its front legs and
 * those that filter its back legs. Subclasses find the contract a combo's filters select.
 */
public abstract class FilterState {
    private final TickFlags strategy;
    private final List<ComboColumn> frontFilters = new ArrayList<ComboColumn>();
    private final List<ComboColumn> backFilters = new ArrayList<ComboColumn>();

    protected FilterState(TickFlags strategy) {
        this.strategy = strategy;
    }

    public TickFlags getStrategy() {
        return strategy;
    }

    public List<ComboColumn> getFrontFilters() {
        return frontFilters;
    }

    public List<ComboColumn> getBackFilters() {
        return backFilters;
    }

    /** The contract the combo's filters select; null when none does. */
    public abstract Object findMatch(FilterCombo combo);
}
