package jclient;

/**
 * Returned by {@link AppContext#getAdjustmentsService()}.
 */
public class AdjustmentsService {

    private final java.util.List<Contract2> requested = new java.util.ArrayList<Contract2>();

    /** Asks for an adjustment of the position in the contract; a contract asked for twice is kept once. */
    public synchronized void requestAdjustment(Contract2 contract) {
        if (!requested.contains(contract)) {
            requested.add(contract);
        }
    }

    /** The contracts whose positions are waiting to be adjusted, oldest first. */
    public synchronized java.util.List<Contract2> getRequested() {
        return new java.util.ArrayList<Contract2>(requested);
    }

    public synchronized void clear(Contract2 contract) {
        requested.remove(contract);
    }
}
