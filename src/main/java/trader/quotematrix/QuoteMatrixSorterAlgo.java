package trader.quotematrix;

/** The sorting of the quote matrix rows. */
public final class QuoteMatrixSorterAlgo {

    /**
     * Holds only the sort type; it is never instantiated.
     */
    private QuoteMatrixSorterAlgo() {
    }

    /**
     * The direction a column sorts in; a broken sort is one that rows changed since it was
     * applied no longer follow.
     */
    public enum SortType {
        /**
         * A broken type keeps its direction flag, so ascending() reads the same before and after
         * the rows stop following the sort.
         */
        ASCENDING(true, false),
        DESCENDING(false, false),
        ASCENDING_BROKEN(true, true),
        DESCENDING_BROKEN(false, true);

        private final boolean ascending;
        private final boolean broken;

        SortType(boolean ascending, boolean broken) {
            this.ascending = ascending;
            this.broken = broken;
        }

        public boolean ascending() {
            return ascending;
        }

        public boolean isBroken() {
            return broken;
        }
    }
}
