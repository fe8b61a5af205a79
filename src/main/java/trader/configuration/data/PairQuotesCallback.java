package trader.configuration.data;

import java.util.ArrayList;

import jclient.AppContext;
import jclient.Contract2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import jutils.StringUtils;

import trader.common.ContractsLoadedListener;

/** Once the contracts of the entries are loaded, each single-contract entry takes its contract. */
class PairQuotesCallback implements ContractsLoadedListener {
    final ArQuoteElements elements;

    PairQuotesCallback(ArQuoteElements elements) {
        this.elements = elements;
    }

    public void onLoaded(ArConidExchangePair loaded) {
        for (ConidExchangePair pair : loaded) {
            // Walks a copy, so the list may change while contracts are applied without breaking
            // the loop.
            for (Object o : new ArrayList(elements)) {
                QuoteElement el = (QuoteElement) o;
                // Only single-contract entries whose conid and exchange both match. safeEquals
                // covers a null exchange on either side.
                if (el.isSingleContract() && el.getConid() == pair.getConid()
                        && StringUtils.safeEquals(el.getExchange(), pair.getExchange())) {
                    Contract2 contract = AppContext.getInstance().getContractRegistry().lookup(pair.getConid(), el.getSymbol());
                    // No legs are passed, so the entry takes the contract as its instrument too.
                    el.update(contract, null);
                }
            }
        }
    }
}
