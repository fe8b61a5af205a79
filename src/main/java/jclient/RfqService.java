package jclient;

import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

import elrelin.ComponentRequest;
import elrelin.Level2WindowKind;

import trader.action.rfq.DeltaCallback;

/**
 * Returned by {@link MarketData#getRfqService()}.
 * <p>
 * Stand-in: quote requests (RFQ conid resolution and delta hedge definitions) are answered by the
 * broker's RFQ service, which the trading server this program talks to does not offer; every
 * request is answered as failed, on the event thread. What a request is for (its kind) is kept.
 */
public class RfqService {
    /**
     * The failure text that every conid request reports.
     */
    public static final String NO_RFQ_SERVICE = "No RFQ service";

    /**
     * Weak keys: a contract that is no longer referenced elsewhere drops its kind on its own.
     */
    private final Map<Contract2, RequestKind> kinds = new WeakHashMap<Contract2, RequestKind>();

    /** Options and option combos can carry a delta hedge. */
    public boolean supportsDeltaHedge(Contract2 contract) {
        if (contract == null || contract.getSecType() == null) {
            return false;
        }
        // Any option qualifies, whatever its other details.
        if (contract.getSecType().isOption()) {
            return true;
        }
        // A combo qualifies only when it has legs and none of them is a stock leg.
        return contract.isComboOrder() && contract.getComboLegs() != null && !contract.getComboLegs().hasStockLeg();
    }

    /**
     * WeakHashMap is not thread-safe, so reads and writes share this lock.
     */
    public synchronized void setRequestKind(Contract2 contract, RequestKind kind) {
        kinds.put(contract, kind);
    }

    /** What the contract's quote request is for; null for a plain request. */
    public synchronized RequestKind getRequestContext(Contract2 contract) {
        return kinds.get(contract);
    }

    /** Asks for the conid of the contract's quote; the callback is told the answer. */
    public void request(Contract2 contract, final Level2WindowKind callback) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The failure comes later on the event thread, never inside this call, so callers
                // can finish their setup first.
                callback.onFailed(NO_RFQ_SERVICE);
            }
        });
    }

    /** Asks for the delta hedge definition of the request's contract. */
    public void subscribe(ComponentRequest request, Contract2 contract, final DeltaCallback callback) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Like request, the error reaches the callback only after this call has returned.
                callback.onError();
            }
        });
    }
}
