package jclient;

public class WindowManager {

    private feature.activitymonitor.ActivityMonitors activityMonitors;

    public feature.activitymonitor.ActivityMonitors getActivityMonitors() {
        return activityMonitors;
    }

    public void setActivityMonitors(feature.activitymonitor.ActivityMonitors activityMonitors) {
        this.activityMonitors = activityMonitors;
    }
}
