package feature.mt.shared.history;

/**
 * A contract's price adjustments of one kind together with the stretches of its history, as the
 * adjustments service answers them.
 */
public class AdjustmentHistory extends AdjustmentList {

    private final HistoryElementList elements;

    public AdjustmentHistory(AdjustmentType type) {
        this(type, new HistoryElementList());
    }

    public AdjustmentHistory(AdjustmentType type, HistoryElementList elements) {
        super(type);
        this.elements = elements;
    }

    public HistoryElementList getElements() {
        return elements;
    }

    /** A copy with its own lists, holding the same adjustments and stretches. */
    public AdjustmentHistory copy() {
        // The stretch list is copied, so adding to or removing from the copy leaves this history's
        // list alone.
        AdjustmentHistory copy = new AdjustmentHistory(getType(), new HistoryElementList(elements));
        // The same Adjustment objects go into the copy's own list. They have no setters, so
        // sharing them cannot change either history.
        copy.addAll(this);
        return copy;
    }
}
