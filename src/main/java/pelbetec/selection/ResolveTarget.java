package pelbetec.selection;

/**
 * What the selected items of an order action stand for: the contract of a new facilitation or
 * solicitation cross order (one item), or the contracts whose orders the action works on.
 */
public enum ResolveTarget {
    /**
     * The two cross orders take one item, while CONTRACT_ORDERS takes several.
     */
    FACILITATION_ORDERS(SelectionLevel.SINGLE),
    SOLICITATION_ORDERS(SelectionLevel.SINGLE),
    CONTRACT_ORDERS(SelectionLevel.MULTIPLE);

    private final SelectionLevel level;

    ResolveTarget(SelectionLevel level) {
        this.level = level;
    }

    /** How many items the target takes. */
    public SelectionLevel getLevel() {
        return level;
    }
}
