package feature.activitymonitor;

public class ActivityMonitorManager {
}
