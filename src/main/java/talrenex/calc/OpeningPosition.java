package talrenex.calc;

/**
 * The opening position of a trade history, as far as its remarks go.
 */
public final class OpeningPosition {
    private OpeningPosition() {
    }

    /** Why a position's profit and loss could not be worked out fully. */
    public enum Remarks {
        NONE,
        NO_CLOSE_PRICE,
        NO_CLOSE_PRICE_OR_AVERAGE_COST
    }
}
