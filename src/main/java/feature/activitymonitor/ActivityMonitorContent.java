/*
 * Holds which kind of activity a monitor window shows, set by create or later by setType;
 * attaching to a session, window or tab and refreshing do nothing.
 */
package feature.activitymonitor;

import belvalio.AbstractContent;

import jclient.AppContext;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * The saved content of an activity monitor window: which kind of activity it shows.
 */
public class ActivityMonitorContent extends AbstractContent {
    private ActivityMonitorContentType m_type;

    public static ActivityMonitorContent create(ActivityMonitorContentType type) {
        ActivityMonitorContent content = new ActivityMonitorContent();
        content.m_type = type;
        return content;
    }

    public ActivityMonitorContentType getType() {
        return m_type;
    }

    public void setType(ActivityMonitorContentType type) {
        m_type = type;
    }

    public void attach(AppContext session, TradeWindow window) {
    }

    /** The kind was fixed when the content was made; the tab adds nothing to save. */
    public void attachPanel(TabItem tab) {
    }

    public void refresh() {
    }

    public boolean isActive() {
        // A content made without a type, or whose type was later set to null, is inactive.
        return m_type != null;
    }
}
