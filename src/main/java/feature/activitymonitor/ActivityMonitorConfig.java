package feature.activitymonitor;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the activity monitor window, kept with the trader settings.
 */
public class ActivityMonitorConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }

    private final MonitorLayout layout = new MonitorLayout();

    /** How the monitor's views are arranged. */
    public MonitorLayout getLayout() {
        return layout;
    }
}
