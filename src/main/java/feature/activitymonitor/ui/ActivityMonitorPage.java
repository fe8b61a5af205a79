package feature.activitymonitor.ui;

/**
 * Marks a page that shows the activity monitor.
 */
public interface ActivityMonitorPage {
}
