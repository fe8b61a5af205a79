package feature.slb;

import feature.market.ISizeDisplay;
import feature.market.SizeData;

/**
 * The sizes of a stock-loan (SLB) quote: besides bid and ask, the size that can be borrowed.
 */
public class SlbSizeData extends SizeData {
    private double borrowSize = Double.MAX_VALUE;
    private ISizeDisplay.UpdateType borrowUpdateType = ISizeDisplay.UpdateType.NONE;

    public double getBorrowSize() {
        return borrowSize;
    }

    /** Sets the borrow size; the update type follows the change from the previous size. */
    public void setBorrowSize(double size) {
        // Must be worked out before the field is overwritten, since it compares against the old
        // size.
        borrowUpdateType = ISizeDisplay.UpdateType.of(borrowSize, size);
        borrowSize = size;
    }

    @Override
    public ISizeDisplay.UpdateType getBorrowUpdateType() {
        return borrowUpdateType;
    }
}
