package feature.customerpanel;

import java.util.List;

import jclient.Contract2;

/**
 * The customer panel's list of items as its components, drag and drop and symbol loading change
 * it: items are moved before a target item, contracts are added at the end or inserted before a
 * target, and a component names the item a drop on it targets.
 */
public interface FormattedValueColumn {

    /** True when the panel already shows the contract. */
    boolean contains(Contract2 contract);

    /** Moves the item to the place of the target; a null target moves it to the end. */
    void moveItem(PanelItem item, PanelItem target);

    /** Inserts items for the contracts before the target item; a null target appends them. */
    void insertContractsAt(Contract2[] contracts, PanelItem target);

    /** The item a drop on a child of the component targets. */
    PanelItem getTargetItem(TradeWindow component);

    /** Appends items for the contracts (a list of Contract2). */
    void addContracts(List contracts);

    /** Inserts items for the contracts before the item of the given contract; null appends them. */
    void insertContracts(List contracts, Contract2 before);

    /** Appends items for the contracts. */
    default void addContracts(Contract2[] contracts) {
        // Arrays.asList wraps the array without copying, so the list reads the array's current
        // contents.
        addContracts(java.util.Arrays.asList(contracts));
    }

    /** Inserts items for the contracts before the item of the given contract; null appends them. */
    default void insertContracts(Contract2[] contracts, Contract2 before) {
        // A null array throws NullPointerException here, before anything is inserted.
        insertContracts(java.util.Arrays.asList(contracts), before);
    }
}
