package feature.activitymonitor;

public class ActivityMonitors {
}
