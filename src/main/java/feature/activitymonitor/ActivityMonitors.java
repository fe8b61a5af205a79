package feature.activitymonitor;

import java.util.ArrayList;
import java.util.List;

import trader.tab.TabItem;
import trader.tab.TabWindow;

/**
 * The open activity monitor windows of the session.
 */
public class ActivityMonitors {
    private final List<TabWindow> tabs = new ArrayList<TabWindow>();

    public synchronized void add(TabWindow window) {
        // A window added twice is kept only once.
        if (!tabs.contains(window)) {
            tabs.add(window);
        }
    }

    public synchronized void remove(TabWindow window) {
        tabs.remove(window);
    }

    /** A copy of the monitor windows. */
    public synchronized List getTabs() {
        // Returns a copy, so callers can iterate while windows are added or removed under the
        // lock.
        return new ArrayList<TabWindow>(tabs);
    }

    /** Whether a monitor window shows the kind of activity. */
    public synchronized boolean hasContent(ActivityMonitorContentType type) {
        for (TabWindow window : tabs) {
            TabItem content = window.getContent();
            // Windows whose content is not a monitor tab never match.
            if (content instanceof ActivityMonitorTab
                    && ((ActivityMonitorTab) content).getModel().getFlags().getContentType() == type) {
                return true;
            }
        }
        return false;
    }
}
