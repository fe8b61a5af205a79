package jtable.layout;

/**
 * A table model whose rows can be visited in bulk: updated, summed or tested, each time limited to
 * the rows a RowCondition accepts.
 */
public interface LayoutRowModel {

    void applyLayoutRows(RowUpdater updater, RowCondition filter);

    /**
     * A row whose value is Double.MAX_VALUE adds nothing to the sum.
     */
    double sumLayoutValues(RowValueCalculator calculator, RowCondition filter);

    /** True when some row is accepted by the filter; a null filter accepts nothing. */
    boolean anyRowMatches(RowCondition filter);
}
