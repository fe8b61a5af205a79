package feature.activitymonitor.ui;

/**
 * Marks an activity monitor page that also enters orders; its orders are edited in the order
 * entry rather than in a ticket.
 */
public interface ActivityMonitorEntryPage extends ActivityMonitorPage {
}
