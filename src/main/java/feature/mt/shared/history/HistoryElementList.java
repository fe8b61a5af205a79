package feature.mt.shared.history;

import java.util.ArrayList;

/**
 * The stretches of a contract's history, in order.
 */
public class HistoryElementList extends ArrayList<HistoryElement> {

    public HistoryElementList() {
    }

    /**
     * A shallow copy: the list is new, but the elements are shared.
     */
    public HistoryElementList(HistoryElementList other) {
        super(other);
    }
}
