package feature.activitymonitor.ui;

/**
 * Marks the tables of the activity monitor.
 */
public interface ActivityRow {
}
