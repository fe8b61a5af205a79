/*
 * Applies ask-side depth updates to a symbol state map. A zero price removes the symbol's entry
 * and reports whether one was there. Any other price is only logged, when market-depth debugging
 * is on, and reported as not applied.
 */
package rallero.esignal;

import jutils.StringUtils;

/**
 * Decides what to do with specific type of incoming quote.
 */

class AskQuoteValidator implements DepthUpdater {

    public boolean isValidAsk(final DepthPublisher publisher, final String server, final SymbolStateMap subscriptionMap,
                              final String symbol, final String sender, final long julianTime,
                              final double price, final int volumeLots) {

        if (price == 0) {
            // A zero ask counts as a withdrawal, so true means the map held an entry for this
            // symbol and it has now been dropped.
            return subscriptionMap.remove(symbol) != null;
        }

        if (EsignalQuoteReceiver.isMarketDepthDebug()) {
            StringUtils.logDebug("Quote type is undefined for ASK from " + sender + ": $" + price + " " + volumeLots);
        }
        return false;
    }

    /** Same as isValidAsk. */
    public boolean apply(final DepthPublisher publisher, final String server, final SymbolStateMap side,
                         final String key, final String sender, final long time, final double price, final int size) {
        return isValidAsk(publisher, server, side, key, sender, time, price, size);
    }

}
