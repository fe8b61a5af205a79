package feature.activityindicator;

import java.util.List;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorTab;
import feature.activitymonitor.ActivityMonitors;

import jclient.AppContext;

import trader.tab.TabWindow;

/**
 * Brings forward the activity monitor windows that show one kind of activity.
 */
final class MonitorWindows {

    private MonitorWindows() {
    }

    /** Shows every monitor window of the kind; false when there is none. */
    @SuppressWarnings("unchecked")
    static boolean show(ActivityMonitorContentType type) {
        ActivityMonitors monitors = AppContext.getInstance().getWindowManager().getActivityMonitors();
        boolean shown = false;
        for (TabWindow win : (List<TabWindow>) monitors.getTabs()) {
            if (win.getContent() instanceof ActivityMonitorTab
                    && ((ActivityMonitorTab) win.getContent()).getModel().getFlags().getContentType() == type) {
                win.setVisible(true);
                win.toFront();
                shown = true;
            }
        }
        return shown;
    }
}
