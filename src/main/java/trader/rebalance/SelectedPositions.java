package trader.rebalance;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.PositionEntry;

/**
 * The positions orders were made for in the current rebalance run.
 */
public class SelectedPositions {
    /**
     * Copy-on-write, so the entries can be read while orders are still being added.
     */
    private final List<PositionEntry> entries = new CopyOnWriteArrayList<PositionEntry>();

    public List<PositionEntry> getEntries() {
        return entries;
    }

    public void add(PositionEntry entry) {
        entries.add(entry);
    }
}
