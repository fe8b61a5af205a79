package trader.quotematrix;

import jclient.ArTickerEntry;

/**
 * The saved tickers of one quote matrix column.
 */
public class MetaColumnContent {

    /**
     * Starts as an empty list rather than null; setEntries may replace it with any list.
     */
    private ArTickerEntry entries = new ArTickerEntry();

    public ArTickerEntry getEntries() {
        return entries;
    }

    public void setEntries(ArTickerEntry entries) {
        this.entries = entries;
    }
}
