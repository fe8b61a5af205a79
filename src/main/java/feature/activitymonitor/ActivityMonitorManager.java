package feature.activitymonitor;

import java.util.List;

import jclient.AppContext;

import trader.tab.TabWindow;

/**
 * Brings the activity monitor forward on a kind of activity.
 */
public class ActivityMonitorManager {

    /**
     * Shows the monitor windows of the kind; when none shows it, the first monitor window is
     * switched to it. Nothing happens while no monitor window is open.
     */
    @SuppressWarnings("unchecked")
    public void show(ActivityMonitorContentType contentType) {
        List<TabWindow> windows = AppContext.getInstance().getWindowManager().getActivityMonitors().getTabs();
        TabWindow first = null;
        boolean shown = false;
        for (TabWindow window : windows) {
            if (!(window.getContent() instanceof ActivityMonitorTab)) {
                continue;
            }
            ActivityMonitorTab tab = (ActivityMonitorTab) window.getContent();
            if (first == null) {
                first = window;
            }
            if (tab.getModel().getFlags().getContentType() == contentType) {
                window.setVisible(true);
                window.toFront();
                shown = true;
            }
        }
        if (!shown && first != null) {
            ((ActivityMonitorTab) first.getContent()).setContentType(contentType);
            first.setVisible(true);
            first.toFront();
        }
    }
}
