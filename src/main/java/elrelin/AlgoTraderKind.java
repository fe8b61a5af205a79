package elrelin;

import jclient.AppContext;
import jclient.TradeRecord;

/**
 * Callback of a component (contract list) query: process gets the answer; a query that could not
 * be sent or failed is reported through subscribe, which hands on to the form the implementer
 * wrote (onError, onForexFailed).
 */
public interface AlgoTraderKind {

    void process(ComponentRequest request, AppContext appContext, TradeRecord tradeRecord);

    /** The query failed or could not be sent; message tells why. */
    default void subscribe(AppContext appContext, String message) {
        // Failures run down subscribe, onError, onForexFailed; overriding an earlier step keeps
        // the later ones from being called.
        onError(appContext, message);
    }

    default void onError(AppContext appContext, String message) {
        onForexFailed(appContext, message);
    }

    /**
     * End of the chain: by default a failure is dropped without any effect.
     */
    default void onForexFailed(AppContext appContext, String message) {
    }

    /** The key of the query; null for an unnamed one. */
    default String getQueryKey() {
        return null;
    }
}
