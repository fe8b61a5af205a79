package feature.company.marketwatch;

import jclient.MarketState;

import trader.common.ReportType;

/**
 * Receives a market watch value asked for a market state and source, or why it is missing.
 */
public interface MarketWatchListener {
    /**
     * Both callbacks carry the state and source asked for, so replies can be matched to their
     * requests.
     */
    void onValue(MarketState marketState, ReportType source, String value);

    void onError(MarketState marketState, ReportType source, String cause);
}
