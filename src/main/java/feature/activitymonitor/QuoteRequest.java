package feature.activitymonitor;

import trader.tab.TabContentPanel;

/**
 * The content panel of an activity monitor tab.
 */
class QuoteRequest extends TabContentPanel {
    private final ActivityMonitorTab tab;

    /**
     * Keeps its tab so the panel can hand it back to callers.
     */
    QuoteRequest(ActivityMonitorTab tab) {
        this.tab = tab;
    }

    ActivityMonitorTab getTab() {
        return tab;
    }
}
