package jclient;

import jfix.CostUtil;

/**
 * Returned by {@link MarketData#getExchangeResolver()}.
 */
public class ExchangeResolver {

    /** The exchange data requests for the instrument go to: its own, or SMART when it names none. */
    public String resolve(Instrument2 instrument) {
        // A null instrument is treated as one with no exchange.
        return CostUtil.resolveExchange(instrument == null ? null : instrument.getExchange());
    }
}
