package jutils.health;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

import jutils.StringUtils;

/**
 * Looks for deadlocked threads and logs each one once.
 */
public class LegSelector extends java.util.TimerTask {
    private long[] reported = new long[0];

    @Override
    public void run() {
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        long[] ids = threads.findDeadlockedThreads();
        // Null means no deadlock; the same ids as last time were logged already. After a deadlock
        // clears, the same set is not logged again.
        if (ids == null || java.util.Arrays.equals(ids, reported)) {
            return;
        }
        reported = ids;
        for (ThreadInfo info : threads.getThreadInfo(ids, true, true)) {
            // Null for a thread that ended since the search.
            if (info != null) {
                StringUtils.warn("Deadlocked thread: " + info);
            }
        }
    }
}
