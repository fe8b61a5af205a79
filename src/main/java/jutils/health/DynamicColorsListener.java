package jutils.health;

import java.awt.EventQueue;
import java.util.ArrayDeque;
import java.util.Deque;

import jutils.StringUtils;

/**
 * Watches how quickly the event thread answers: each run posts a probe to the event queue and
 * records how long it waited. When enabled (the RegularGC setting), each run also asks for a
 * garbage collection.
 */
public class DynamicColorsListener extends java.util.TimerTask {
    /** Probes waiting longer than this many ms count as slow. */
    public static final long WARN_THRESHOLD = 500L;
    /** Probes waiting longer than this many ms count as stalled. */
    public static final long CRITICAL_THRESHOLD = 2000L;

    private static final int HISTORY = 60;

    private final Deque<Long> latencies = new ArrayDeque<>();
    private volatile boolean enabled;
    /**
     * Posting time of the probe in flight, or 0 when none is waiting.
     */
    private volatile long pendingSince;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if (enabled) {
            System.gc();
        }
        checkNow(false);
    }

    /**
     * Posts a probe unless one is still waiting; a probe still waiting counts with its age. With
     * report set, a probe older than the critical threshold is logged.
     */
    public void checkNow(boolean report) {
        long since = pendingSince;
        long now = System.currentTimeMillis();
        // Only one probe is in flight at a time, so a stuck event thread is not flooded.
        if (since != 0) {
            long waited = now - since;
            if (report && waited > CRITICAL_THRESHOLD) {
                StringUtils.warn("Event thread has not answered for " + waited + " ms");
            }
            return;
        }
        pendingSince = now;
        EventQueue.invokeLater(() -> {
            // Counts from posting: posted at 10 000 ms and run at 10 700, it records 700, slow but
            // not stalled.
            record(System.currentTimeMillis() - pendingSince);
            // Cleared after recording, so the next run posts a new probe.
            pendingSince = 0;
        });
    }

    private synchronized void record(long latency) {
        latencies.addLast(latency);
        while (latencies.size() > HISTORY) {
            latencies.removeFirst();
        }
    }

    /** The share, in percent, of recent probes that waited longer than the threshold. */
    public synchronized double getPercent(long threshold) {
        if (latencies.isEmpty()) {
            return 0;
        }
        int over = 0;
        for (long latency : latencies) {
            if (latency > threshold) {
                over++;
            }
        }
        // Example: 6 of 60 probes over the threshold gives 10.0; no probes give 0, not NaN.
        return 100.0 * over / latencies.size();
    }
}
