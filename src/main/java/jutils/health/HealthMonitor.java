/*
 * Runs a single process-wide health monitor. The first call to start, setEnabled or getInstance
 * creates it, and its constructor schedules three tasks (a LegSelector, a DynamicColorsListener
 * and a TabGroup) on one timer every 5 seconds. Static helpers reach the shared instance to force
 * a deadlock check, take a heap sample, cancel the timer or fire a test hook. With betaMode false,
 * each of these helpers does nothing while no instance exists. isHealthy combines the
 * application's running and suspended state with the heap checker's usage percentage and the
 * thread checker's load at two thresholds.
 */
package jutils.health;

import java.util.Timer;

import jclient.AppContext;

import jutils.StringUtils;
import jutils.async.NamedTimer;

public class HealthMonitor {
    private final Timer threadChecker = new NamedTimer("DeadlockMonitor", true);
    private static final int heapChecker = 5000;
    /**
     * Set once by getInstance and never cleared, not even by stop().
     */
    private static HealthMonitor instance = null;
    private final DynamicColorsListener threadChecker2 = new DynamicColorsListener();
    private final TabGroup heapChecker2 = new TabGroup();
    private final LegSelector pollMonitor = new LegSelector();
    public static boolean betaMode;

    public DynamicColorsListener getThreadChecker() {
        return this.threadChecker2;
    }

    public TabGroup getHeapChecker() {
        return this.heapChecker2;
    }

    public static void checkDeadlocks() {
        HealthMonitor monitor = instance;
        // With betaMode false, a missing instance makes this a no-op instead of a
        // NullPointerException.
        if (!betaMode) {
            if (monitor == null) {
                return;
            }
            monitor = instance;
        }

        monitor.threadChecker2.checkNow(true);
    }

    public static HealthSnapshot copyInstance() {
        // Wraps the live instance in a new HealthSnapshot on each call, so callers get null before
        // start().
        return instance != null ? new HealthSnapshot(instance) : null;
    }

    /** The same as copyInstance: the monitor's state now, or null while it is not running. */
    public static HealthSnapshot current() {
        return copyInstance();
    }

    public static void start() {
        getInstance();
    }

    /**
     * Lazy creation: the first caller constructs the monitor and, through the constructor, starts
     * the periodic tasks.
     */
    static HealthMonitor getInstance() {
        if (instance == null) {
            instance = new HealthMonitor();
        }

        return instance;
    }

    private HealthMonitor() {
        // Each task first runs 5000 ms after construction and then every 5000 ms. All three share
        // the timer's one thread, so a slow task delays the others.
        this.threadChecker.schedule(this.pollMonitor, 5000L, 5000L);
        this.threadChecker.schedule(this.threadChecker2, 5000L, 5000L);
        this.threadChecker.schedule(this.heapChecker2, 5000L, 5000L);
    }

    public static void sampleHeap() {
        HealthMonitor monitor = instance;
        if (!betaMode) {
            if (monitor == null) {
                return;
            }

            monitor = instance;
        }

        monitor.heapChecker2.sample();
    }

    public static void stop() {
        HealthMonitor monitor = instance;
        if (!betaMode) {
            if (monitor == null) {
                return;
            }

            monitor = instance;
        }

        // Cancelling the timer leaves instance set, so a later start() returns this monitor
        // without scheduling the tasks again.
        monitor.threadChecker.cancel();
    }

    public static void runBetaCheck() {
        // Fires the heap checker's test hook only when a monitor exists and StringUtils reports
        // beta mode. With betaMode false, that case returns, and every other case logs the warning
        // instead.
        if (instance != null && StringUtils.isBetaMode()) {
            instance.getHeapChecker().getTestHook().fire();
            if (!betaMode) {
                return;
            }
        }

        StringUtils.warn("Must be in beta mode");
    }

    public static void setEnabled(boolean enabled) {
        // Goes through getInstance, so enabling or disabling also creates the monitor and starts
        // its timer if none exists yet.
        getInstance().getThreadChecker().setEnabled(enabled);
    }

    // True when heap usage is below 50% (or unknown) and both thread loads stay under their limits.
    public static boolean isHealthy() {
        // Before any threshold is checked, a stopped application or a suspended configuration
        // yields false, and a running one with no monitor yields true.
        boolean flag = betaMode;
        boolean result = AppContext.isRunning();
        if (!flag) {
            if (result) {
                result = AppContext.getInstance().getConfig().getOptions().isSuspended();
                if (flag) {
                    return result;
                }
                if (!result) {
                    HealthMonitor monitor = instance;
                    if (!flag) {
                        if (monitor == null) {
                            return true;
                        }
                        monitor = instance;
                    }
                    double usage = monitor.getHeapChecker().getUsagePercent();
                    int cmp = usage < 50.0 ? -1 : usage == 50.0 ? 0 : 1;
                    if (!flag) {
                        double load;
                        if (cmp >= 0) {
                            // Reached for usage of 50 or more and for NaN, which compares neither
                            // below nor equal to 50. Only NaN goes on to the load checks; any real
                            // value of 50 or more returns false.
                            cmp = Double.isNaN(usage) ? 1 : 0;
                            if (!flag) {
                                if (cmp == 0) {
                                    return false;
                                }
                                load = instance.getThreadChecker().getPercent(DynamicColorsListener.WARN_THRESHOLD);
                                cmp = load < 30.0 ? -1 : load == 30.0 ? 0 : 1;
                            }
                        } else {
                            load = instance.getThreadChecker().getPercent(DynamicColorsListener.WARN_THRESHOLD);
                            cmp = load < 30.0 ? -1 : load == 30.0 ? 0 : 1;
                        }
                    }
                    if (!flag) {
                        if (cmp >= 0) {
                            return false;
                        }
                        // Second gate: the load at CRITICAL_THRESHOLD must stay below 10. Example:
                        // heap 40%, warn load 20 and critical load 12 give false at this last
                        // step.
                        double load = instance.getThreadChecker().getPercent(DynamicColorsListener.CRITICAL_THRESHOLD);
                        cmp = load < 10.0 ? -1 : load == 10.0 ? 0 : 1;
                    }
                    if (flag) {
                        return cmp != 0;
                    }
                    if (cmp < 0) {
                        return true;
                    }
                    return false;
                }
            }
            result = false;
        }
        return result;
    }
}
