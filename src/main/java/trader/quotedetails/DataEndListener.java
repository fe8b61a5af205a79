package trader.quotedetails;

import trader.common.data.DataListener;

/**
 * Told when the data of a quote details window has to be read again; the window's own panels
 * follow their quote group, so nothing else is read.
 */
class DataEndListener implements DataListener {

    /**
     * The actions of the window whose data is read.
     */
    final QuoteDetailsActions owner;

    DataEndListener(QuoteDetailsActions owner) {
        this.owner = owner;
    }
}
