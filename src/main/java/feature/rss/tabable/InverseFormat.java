package feature.rss.tabable;

import jclient.MarketState;

/**
 * A news tab that shows the news of some instruments: its news page is saved with them.
 */
public interface InverseFormat {

    /** The instruments whose news the tab shows. */
    MarketState[] getMarketStates();
}
