package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

import app.brabeto.FxPosition;

/**
 * The portfolio positions a page shows rows for, by contract id; a position no longer tracked
 * takes its rows off the page.
 */
public class PositionTracker {
    private final TablePage page;
    /**
     * Keyed by contract id. A later position in the same contract replaces the earlier one but
     * keeps the contract's first-tracked place.
     */
    private final Map<Integer, FxPosition> positions = new LinkedHashMap<Integer, FxPosition>();

    public PositionTracker(TablePage page) {
        this.page = page;
    }

    /** The page shows the position, replacing an earlier one in its contract. */
    public synchronized void track(FxPosition position) {
        if (position != null) {
            positions.put(Integer.valueOf(position.getConid()), position);
        }
    }

    /** The page no longer shows the position; the rows of its contract are dropped. */
    public void untrack(FxPosition position) {
        if (position == null) {
            return;
        }
        // Only the map is locked. Rows are removed outside the lock, so page work does not block
        // track.
        synchronized (this) {
            positions.remove(Integer.valueOf(position.getConid()));
        }
        Contract2 contract = AppContext.getInstance().getContractStore().lookup(position.getConid());
        // The contract's rows are removed even if the position was never tracked. A contract the
        // store does not know leaves the page unchanged.
        if (contract != null) {
            page.removeContractRows(contract);
        }
    }
}
