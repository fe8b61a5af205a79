package feature.mt.shared.history;

/**
 * A named series of a contract's history, such as one kind of corporate action.
 */
public interface HistorySeries {

    /**
     * AdjustmentType returns the name it was built with.
     */
    String getName();
}
