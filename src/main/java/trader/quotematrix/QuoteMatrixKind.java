package trader.quotematrix;

import jcolumn.StandardLayoutKind;

/**
 * The layout kind of the quote matrix page: its default columns on either side.
 */
public class QuoteMatrixKind extends StandardLayoutKind {

    public QuoteMatrixKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        // The column ids of each side go to the standard kind as given.
        super(name, leftColumnIds, rightColumnIds);
    }
}
