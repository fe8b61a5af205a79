package cybezo;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Instrument2;

/**
 * Resolves the contracts of charts to their full details through the session's contract
 * resolver, and remembers which conid and exchange pairs are resolved, so those need no second
 * trip.
 */
public class ResolveTarget {
    /**
     * Holds "conid@exchange" keys and is guarded by this object's lock.
     */
    private final Set<String> resolved = new HashSet<String>();

    private static String keyOf(int conid, String exchange) {
        // A null exchange keys the same as an empty one, so conid 265598 with null gives
        // "265598@".
        return conid + "@" + (exchange == null ? "" : exchange);
    }

    /** Whether the contract of the conid on the exchange still has to be resolved. */
    public synchronized boolean needsResolve(int conid, String exchange) {
        return !resolved.contains(keyOf(conid, exchange));
    }

    /** Resolves the contract and hands the resolved one to the callback. */
    public void resolve(Instrument2 contract, Consumer<Contract2> callback) {
        // Anything other than a Contract2 is ignored, and the callback is then never called.
        if (!(contract instanceof Contract2))
            return;
        // The recorder marks the pair resolved before it passes the contract on.
        AppContext.getInstance().getContractResolver().resolve((Contract2) contract, new Recorder(this, callback));
    }

    synchronized void markResolved(Contract2 contract) {
        // Keyed by the resolved contract's own conid and exchange, not by the ones asked for.
        resolved.add(keyOf(contract.getConid(), contract.getExchange()));
    }

    /** Records the resolved contract before the caller gets it. */
    private static final class Recorder implements Consumer<Contract2> {
        private final ResolveTarget target;
        private final Consumer<Contract2> callback;

        Recorder(ResolveTarget target, Consumer<Contract2> callback) {
            this.target = target;
            this.callback = callback;
        }

        @Override
        public void accept(Contract2 contract) {
            // A null result marks nothing, but the caller still receives the null.
            if (contract != null)
                target.markResolved(contract);
            // With no callback, the contract is only recorded.
            if (callback != null)
                callback.accept(contract);
        }
    }
}
