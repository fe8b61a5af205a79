package jclient;

/**
 * Returned by {@link AppContext#getAdjustmentsService()}.
 */
public class AdjustmentsService {

    private final java.util.List<Contract2> requested = new java.util.ArrayList<Contract2>();

    /** Asks for an adjustment of the position in the contract; a contract asked for twice is kept once. */
    public synchronized void requestAdjustment(Contract2 contract) {
        // Equality decides duplicates, and the list keeps the order of first requests.
        if (!requested.contains(contract)) {
            requested.add(contract);
        }
    }

    /** The contracts whose positions are waiting to be adjusted, oldest first. */
    public synchronized java.util.List<Contract2> getRequested() {
        // The copy is taken under the lock, so later requests do not change it.
        return new java.util.ArrayList<Contract2>(requested);
    }

    public synchronized void clear(Contract2 contract) {
        requested.remove(contract);
    }

    /** A request for the corporate-action history behind a chart query. */
    public feature.adjustments.AdjustmentRequest createRequest(solleza.xml.Query query) {
        return new feature.adjustments.AdjustmentRequest(query);
    }

    /**
     * Sends the request to the adjustments server; returns the token to cancel it by, or null
     * when it cannot be cancelled. The adjustments server is not reachable from here (stand-in),
     * so the callback is told at once that no history can be had.
     */
    public String submit(feature.adjustments.AdjustmentRequest request, feature.mt.AdjustmentCallback callback) {
        // The callback is told on the calling thread before submit returns. The null result leaves
        // no token to cancel with.
        callback.onUnavailable("Adjustments service is not available");
        return null;
    }

    public void cancel(String requestToken) {
    }
}
