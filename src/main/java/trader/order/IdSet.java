package trader.order;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import jutils.thread.DelayedExecutor;

/**
 * Runs scheduled entries once they fall due. Entries are grouped by due time in 10 ms units;
 * an ExpiredEntryPurger runs the due groups and schedules itself again while entries remain.
 */
public class IdSet {
    private static final int PURGE_DELAY_MS = 10;
    private static final Comparator KEY_COMPARATOR = Comparator.naturalOrder();

    private final SortedMap entries = new TreeMap(KEY_COMPARATOR);
    private final DelayedExecutor timer = DelayedExecutor.create("IdSet", PURGE_DELAY_MS);
    private final Runnable purgeTask = new ExpiredEntryPurger(this, null);

    /** Runs the entry's action after the delay, unless the entry is already waiting. */
    public void schedule(ScheduledEntry entry, long delayMs) {
        synchronized (entries) {
            // An entry already waiting keeps its first due time, and a second schedule is ignored.
            if (entry.isPending()) {
                return;
            }
            // Set inside the lock, so two threads scheduling the same entry add it only once.
            entry.setPending(true);
            // Due time in 10 ms units: now 1,000,005 plus a delay of 25 gives key 100,003, and
            // entries due within the same 10 ms share one group.
            Long key = Long.valueOf((System.currentTimeMillis() + delayMs) / 10L);
            List group = (List) entries.get(key);
            if (group == null) {
                group = new ArrayList();
                entries.put(key, group);
            }
            group.add(entry);
        }
        timer.schedule(purgeTask);
    }

    /**
     * Hands out the live map, not a copy.
     */
    static SortedMap entriesOf(IdSet idSet) {
        return idSet.entries;
    }

    static Comparator keyComparator() {
        return KEY_COMPARATOR;
    }

    static DelayedExecutor timerOf(IdSet idSet) {
        return idSet.timer;
    }

    static Runnable purgeTaskOf(IdSet idSet) {
        return idSet.purgeTask;
    }
}
