package jutils.health;

/**
 * The health figures of a monitor at one moment.
 */
public class HealthSnapshot {
    private final double heapUsagePercent;
    private final double slowPercent;

    /**
     * Both values are read once here and do not follow later samples; slow means over 500 ms.
     */
    public HealthSnapshot(HealthMonitor monitor) {
        heapUsagePercent = monitor.getHeapChecker().getUsagePercent();
        slowPercent = monitor.getThreadChecker().getPercent(DynamicColorsListener.WARN_THRESHOLD);
    }

    public double getHeapUsagePercent() {
        return heapUsagePercent;
    }

    public double getSlowPercent() {
        return slowPercent;
    }
}
