package feature.activitymonitor;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the activity monitor window, kept with the trader settings.
 */
public class ActivityMonitorConfig extends trader.configuration.data.TraderConfig implements DontObfuscate {

    public ActivityMonitorConfig() {
        super(trader.configuration.data.ConfigKind.ACTIVITY_MONITOR, null);
    }

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }

    /**
     * Made once with the config and never replaced. getLayout hands out this same object, so
     * changes made through it change the config's layout.
     */
    private final MonitorLayout layout = new MonitorLayout();

    /** How the monitor's views are arranged. */
    public MonitorLayout getLayout() {
        return layout;
    }
}
