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
     * switched to it. While no monitor window is open, a new one opens on the kind.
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
        if (first == null) {
            ActivityMonitorTab tab = new ActivityMonitorTab(new ActivityMonitorContext(AppContext.getInstance(), contentType));
            final TabWindow window = AppContext.getInstance().getServices().getTabManager().openTab(tab, null);
            window.setTitle(tab.getWindowTitle());
            jclient.WindowUtil.placeBelowMainWindow(window);
            // its toolbar (the kind chooser) and filters go into the window, and in TRADES mode the trades are asked for
            tab.attachTab(window);
            final ActivityMonitors monitors = AppContext.getInstance().getWindowManager().getActivityMonitors();
            monitors.add(window);
            window.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosed(java.awt.event.WindowEvent e) {
                    monitors.remove(window);
                }
            });
        } else if (!shown) {
            ((ActivityMonitorTab) first.getContent()).setContentType(contentType);
            first.setVisible(true);
            first.toFront();
        }
    }
}
