package trader.quotematrix;

import java.io.Serializable;

/**
 * How a new quote matrix watchlist is filled: with auto populate on it takes the tickers of the
 * positions held.
 */
public class WatchlistConfig implements Serializable {

    /**
     * Fixed, so saved configs still read back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Off until it is set.
     */
    private boolean autoPopulate;

    public boolean isAutoPopulate() {
        return autoPopulate;
    }

    public void setAutoPopulate(boolean autoPopulate) {
        this.autoPopulate = autoPopulate;
    }
}
