/*
 * Holds OrderListener values by key and trims the map from a shared background timer. With mode 0,
 * the first put that takes the map past 100 entries schedules compressTask to run after 100 ms and
 * then every 5 minutes, and this happens only once per map. compress sorts the values with
 * ageComparator, removes entries from the front and calls release on each one removed. All methods
 * except size() lock the instance.
 */
package jutils.thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import jutils.async.NamedTimer;

public class TimedMapCompressor {
    private static final long COMPRESS_PERIOD_MS = 300000L;
    private static final int MAX_ENTRIES = 100;
    private static final long MIN_AGE_MS = 60000L;
    private static final int HARD_LIMIT = 200;
    private static final Timer timer = new NamedTimer("TimedMapCompressorLib", true);
    private static final Comparator ageComparator = new EntryAgeComparator();
    private final HashMap entries = new HashMap();
    private final TimerTask compressTask = new MouseHandler(this);
    private boolean compressScheduled = false;

    // Calling this forces the class, and its shared timer, to be initialized.
    public static void initialize() {
    }

    public int size() {
        return this.entries.size();
    }

    protected synchronized void compress() {
        int mode = OrderManager.mode;
        if (this.entries.size() > 100) {
            ArrayList sorted = new ArrayList();
            sorted.addAll(this.entries.values());
            Collections.sort(sorted, ageComparator);

            do {
                if (sorted.size() <= 100) {
                    return;
                }

                OrderListener oldest = (OrderListener) sorted.get(0);
                if (mode == 0) {
                    // While more than 100 entries remain, the first one is removed if over 200
                    // remain or if it was last accessed more than 60 s ago; the first recent entry
                    // stops the pass. Example: 250 entries lose the first 50 unconditionally, then
                    // keep losing entries idle over 60 s until 100 remain.
                    if (200 < sorted.size() || System.currentTimeMillis() - oldest.getLastAccessTime() > 60000L) {
                        this.entries.remove(oldest.getKey());
                        sorted.remove(0);
                        oldest.release();
                        continue;
                    }

                    return;
                }
            } while (mode == 0);

        }
    }

    public synchronized void put(Object key, OrderListener value) {
        int mode = OrderManager.mode;
        // The entry is stored before the size check, so the 101st entry is the one that schedules
        // compression.
        this.entries.put(key, value);
        int count = this.compressScheduled ? 1 : 0;
        if (mode == 0) {
            if (count != 0) {
                return;
            }

            count = this.entries.size();
        }

        if (count <= 100) {
            return;
        }

        // compressTask is a single TimerTask, and scheduling it a second time would throw
        // IllegalStateException; the flag keeps that from happening.
        timer.schedule(this.compressTask, 100L, 300000L);
        this.compressScheduled = true;
    }

    public synchronized OrderListener get(Object key) {
        return (OrderListener) this.entries.get(key);
    }
}
