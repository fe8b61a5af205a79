package feature.market;

/**
 * The bid and ask sizes of a contract's quote, and how each changed with its last update.
 */
public class SizeData extends SizeQuote {
    /**
     * Starts with no size, so the first set after construction gives NONE.
     */
    private double askSize = Double.MAX_VALUE;
    private ISizeDisplay.UpdateType askUpdateType = ISizeDisplay.UpdateType.NONE;

    public double getAskSize() {
        return askSize;
    }

    /** Sets the ask size; the update type follows the change from the previous size. */
    public void setAskSize(double size) {
        // The update type must be taken before the size is overwritten, since it compares old
        // against new; e.g. 200 then 150 gives DOWN.
        askUpdateType = ISizeDisplay.UpdateType.of(askSize, size);
        askSize = size;
    }

    public ISizeDisplay.UpdateType getAskUpdateType() {
        return askUpdateType;
    }

    /** The ask size as text; empty when there is none. */
    public String getAskSizeLabel() {
        return text(askSize);
    }

    /** How the stock-loan borrow size changed; quotes without stock-loan data have none. */
    public ISizeDisplay.UpdateType getBorrowUpdateType() {
        return ISizeDisplay.UpdateType.NONE;
    }
}
