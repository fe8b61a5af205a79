package feature.company.ratios;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

/**
 * The ratios loaded in this session, by contract id: a contract whose underlying was resolved to a
 * contract with loaded ratios shares them; others are asked of the ratios service.
 */
public class LayoutContext {
    /**
     * Concurrent, since store and findByConId may run on different threads. Null ratios are never
     * kept.
     */
    private final Map<Integer, RatiosSet> loaded = new ConcurrentHashMap<>();

    /** The ratios loaded for the contract id; null when none were. */
    public RatiosSet findByConId(int conId) {
        return loaded.get(conId);
    }

    /** Keeps the ratios loaded for the contract id. */
    public void store(int conId, RatiosSet ratios) {
        // Null ratios are skipped, since the map takes no null values.
        if (ratios != null) {
            loaded.put(conId, ratios);
        }
    }

    /** Only companies have fundamentals: stocks, and funds and indexes that stand for them. */
    public static boolean supportsFundamentals(Contract2 contract) {
        // An empty contract is rejected before its security type is read.
        if (Contract2.isEmpty(contract)) {
            return false;
        }
        SecurityType type = contract.getSecType();
        return type == SecurityType.STOCK || type == SecurityType.FUND || type == SecurityType.INDEX;
    }

    /**
     * Asks the ratios service for the ratios of the resolved contract; they are kept, given to the
     * requested contract as well, and handed to the callback.
     */
    public static void requestFundamentals(LayoutContext context, Contract2 contract, Contract2 resolved,
            RatiosCallback callback) {
        // The reply is stored under the resolved contract's id, but the callback is always given
        // the requested contract.
        AppContext.getInstance().getRatiosService().request(resolved, new RatiosCallback() {
            public void onRatios(jclient.Contract c, RatiosSet ratios) {
                context.store(resolved.getConId(), ratios);
                // The ratios are set on the requested contract's market state before the callback
                // runs, so the callback already finds them there.
                contract.getMarketState().setFundamentals(ratios);
                callback.onLoaded(contract, ratios);
            }

            public void onError(jclient.Contract c, String cause) {
                // On error nothing is stored, and the callback gets the requested contract.
                callback.onError(contract, cause);
            }
        });
    }
}
