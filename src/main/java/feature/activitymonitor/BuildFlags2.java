package feature.activitymonitor;

import feature.activitymonitor.ui.ActivityMonitorView;

import jclient.Tabable;

/**
 * Stands for an activity monitor tab in the window manager.
 */
class BuildFlags2 extends Tabable {
    /**
     * Keeps the tab and the view it shows, so both can be reached from the window manager.
     */
    private final ActivityMonitorTab tab;
    private final ActivityMonitorView view;

    BuildFlags2(ActivityMonitorTab tab, Object unused, ActivityMonitorView view) {
        this.tab = tab;
        this.view = view;
    }

    ActivityMonitorTab getTab() {
        return tab;
    }

    ActivityMonitorView getView() {
        return view;
    }
}
