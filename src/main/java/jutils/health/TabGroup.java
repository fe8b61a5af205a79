package jutils.health;

import jutils.StringUtils;

/**
 * Samples the heap: the share of the maximum heap in use after the last sample.
 */
public class TabGroup extends java.util.TimerTask {
    /**
     * Volatile, so readers on other threads see the timer's latest sample.
     */
    private volatile double usagePercent = Double.NaN;
    private final TestHook testHook = new TestHook();

    @Override
    public void run() {
        sample();
    }

    public void sample() {
        Runtime rt = Runtime.getRuntime();
        long used = rt.totalMemory() - rt.freeMemory();
        // Used heap over maximum heap: 300 MB in use of a 1000 MB maximum gives 30.0.
        usagePercent = 100.0 * used / rt.maxMemory();
    }

    /** Percent of the maximum heap in use; NaN before the first sample. */
    public double getUsagePercent() {
        return usagePercent;
    }

    public TestHook getTestHook() {
        return testHook;
    }

    /** Lets a tester take and log a sample on demand. */
    public class TestHook {
        public void fire() {
            sample();
            StringUtils.log("Heap usage " + Math.round(usagePercent) + "%");
        }
    }
}
