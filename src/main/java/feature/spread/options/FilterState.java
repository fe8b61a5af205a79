package feature.spread.options;

import java.util.ArrayList;
import java.util.List;

import feature.spread.strategy.ErrorHandler;

import jalrorio.ComboColumn;
import jalrorio.SearchContext;
import jalrorio.strategy.TickFlags;

import elrelin.ContractList;

import jutils.StringUtils;

/**
 * The state of a spread's filters for one strategy: the columns that filter its front legs and
 * those that filter its back legs. Subclasses find the contract a combo's filters select.
 */
public abstract class FilterState {
    private final TickFlags strategy;
    /**
     * Both lists are handed out live, and callers fill and change them through the getters.
     */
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

    /**
     * Though declared after the constructor, these are set up when the object is made, before any
     * subclass constructor body runs.
     */
    private final SearchListModel legsModel = new SearchListModel(false);
    private final SearchListModel descriptionModel = new SearchListModel(true);

    /** The combos found for the strategy, one entry of legs each. */
    public SearchListModel getLegsModel() {
        return legsModel;
    }

    /** The combos found for the strategy, one line of description each. */
    public SearchListModel getDescriptionModel() {
        return descriptionModel;
    }

    /** How many legs each combo found has; 0 while none is found. */
    public int getLegCount() {
        SearchContext search = legsModel.getSearch();
        // Read from the first combo only, so every combo is taken to have as many legs as the
        // first. A first combo of 2 legs gives 2.
        return search == null || search.size() == 0 ? 0 : search.getLegs(0).length;
    }

    /**
     * Loads the chain the search's combos are built of and hands it to the listener; an empty
     * chain is reported as a warning about the handler instead.
     */
    public void load(ErrorHandler handler, SearchContext search, ChainListener listener) {
        // search must not be null, since its contracts are read without a check.
        ContractList contracts = search.getContracts();
        if (contracts.isEmpty()) {
            // The handler is used only for this warning's description. The listener never sees an
            // empty chain from here.
            StringUtils.warn("no chain to load for [" + handler.getDescription() + "]");
            return;
        }
        listener.chainLoaded(search, contracts);
    }

    /** The contract the combo's filters select; null when none does. */
    public abstract Object findMatch(FilterCombo combo);
}
